/*
 * Shows one drawable as the whole content of a title-less dialog with a transparent background.
 * Back and outside touches cannot dismiss it, so the code that shows it must also dismiss it.
 */
package mibetia.com.loanathome.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/**
 * A small non-cancelable dialog showing the given drawable while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int drawableRes) {
        super(context);
        // Android requires the no-title feature before setContentView; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background hides the dialog frame, so only the image is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        setContentView(imageView);
        setCancelable(false);
    }
}
