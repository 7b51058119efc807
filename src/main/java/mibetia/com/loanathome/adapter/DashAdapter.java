/*
 * Shows the dashboard as tiles, one per DashItem, each with a title, an icon and a count, and
 * turns a tile tap into navigation to the matching request list. Navigation depends only on the
 * tile's position, not on its title. The first four positions open a status list, passing a status
 * name and id as extras, and finish the dashboard; any other position shows a toast.
 */
package mibetia.com.loanathome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.ActivityListDetail;
import mibetia.com.loanathome.activity.ListTabActivity;
import mibetia.com.loanathome.model.DashItem;

import java.util.List;

public class DashAdapter extends RecyclerView.Adapter<DashAdapter.RecyclerViewHolders> {

    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    private List<DashItem> rowList;
    private Context context;

    public DashAdapter(Context context, List<DashItem> itemList) {
        this.rowList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_row, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, int position) {
        // The item is looked up through getAdapterPosition rather than the position argument. The
        // title "Appointment Confirmed" is relabelled for display, and any other title is shown as
        // is.
        if (rowList.get(holder.getAdapterPosition()).getTitle().equals("Appointment Confirmed")) {
            holder.title.setText("My confirmed Appointments");
        } else {
            holder.title.setText(rowList.get(holder.getAdapterPosition()).getTitle());
        }
        holder.titleImage.setImageResource(rowList.get(holder.getAdapterPosition()).getImage());
        // The count is appended to an empty string so setText receives text; passing the int
        // itself would make TextView treat it as a string resource id.
        holder.count.setText("" + rowList.get(holder.getAdapterPosition()).getCount());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The position is read at tap time. A holder that is no longer bound reports
                // NO_POSITION (-1) and falls to the toast, and so does any tile past the fourth:
                // in a five-tile list, a tap on position 4 shows the toast.
                switch (holder.getAdapterPosition()) {
                    case 0:
                        intent = new Intent(context, ActivityListDetail.class);
                        intent.putExtra(context.getString(R.string.label_status), "PENDING");
                        intent.putExtra(context.getString(R.string.label_status_id), "1.0");
                        // Each navigating branch starts the new screen and then finishes the
                        // dashboard, which requires the context to be an Activity.
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        break;

                    case 1:
                        intent = new Intent(context, ActivityListDetail.class);
                        intent.putExtra(context.getString(R.string.label_status), "APPROVED");
                        intent.putExtra(context.getString(R.string.label_status_id), "2.0");
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        break;

                    case 2:
                        intent = new Intent(context, ActivityListDetail.class);
                        intent.putExtra(context.getString(R.string.label_status), "REJECTED");
                        intent.putExtra(context.getString(R.string.label_status_id), "3.0");
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        break;

                    case 3:
                        intent = new Intent(context, ListTabActivity.class);
                        intent.putExtra(context.getString(R.string.label_status), "CONFIRMED");
                        intent.putExtra(context.getString(R.string.label_status_id), "5.0");
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        break;
                    default:
                        Toast.makeText(context, "Something unexpected happened. Please restart your application", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.rowList.size();
    }


    /**
     * The views are found once here and reused on every rebind of this holder.
     */
    class RecyclerViewHolders extends RecyclerView.ViewHolder {

        TextView title;
        ImageView titleImage;
        TextView count;
        CardView cardView;

        RecyclerViewHolders(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleImage = itemView.findViewById(R.id.image);
            count = itemView.findViewById(R.id.count);
            cardView = itemView.findViewById(R.id.card_view);

        }


    }
}
