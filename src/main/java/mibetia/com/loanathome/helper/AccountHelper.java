package mibetia.com.loanathome.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.ActivityListDetail;
import mibetia.com.loanathome.activity.ActivityLogin;
import mibetia.com.loanathome.activity.SplashActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers every screen shares: the network check, the alerts, logout and the date re-formatters.
 * The server sends dates as yyyy-MM-dd'T'HH:mm:ss; screens show dd/MM/yyyy and hh:mm a; saves and
 * searches send MM/dd/yyyy, or the server form at midnight.
 */
public class AccountHelper {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "hh:mm a";
    private static final String API_DATE_FORMAT = "MM/dd/yyyy";
    /**
     * The form of Date.toString(), which the date pickers of the appointment screens keep.
     */
    private static final String DATE_STRING_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

    /**
     * True when a network connection is up.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the offline message on the given view.
     */
    public static void showSnackBar(View view, Context context) {
        Snackbar.make(view, context.getString(R.string.no_network), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the message in the custom_dialog_box dialog; OK or back closes it.
     */
    public static void showCustomAlert(Context context, String message) {
        final Dialog dialog = createCustomDialog(context, message);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The new-session alert: OK fetches a new token, which then opens the login screen.
     */
    public static void showCustomTokenAlert(final Context context, String message) {
        final Dialog dialog = createCustomDialog(context, message);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SplashActivity.fetchToken(context);
            }
        });
        dialog.show();
    }

    /**
     * Shows the message; OK opens the pending request list and closes the current screen.
     */
    public static void showCustomAlertToPendingList(final Context context, String message) {
        final Dialog dialog = createCustomDialog(context, message);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(context, ActivityListDetail.class);
                intent.putExtra(context.getString(R.string.label_status), "PENDING");
                intent.putExtra(context.getString(R.string.label_status_id), "1.0");
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * The custom_dialog_box dialog with the alert title and the message, not cancelable.
     */
    private static Dialog createCustomDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(context.getString(R.string.alert));
        ((TextView) dialog.findViewById(R.id.tv_text)).setText(message);
        return dialog;
    }

    /**
     * Asks to log out; Yes clears the signed-in user and opens the login screen with the back
     * stack cleared. The access token and the remember-me details stay.
     */
    public static void confirmLogout(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.action_logout));
        builder.setMessage(context.getString(R.string.confirm_logout));
        builder.setPositiveButton(context.getString(R.string.label_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MyPreference.setUserId(context, "");
                MyPreference.setEmpId(context, "");
                MyPreference.setOrgUnitId(context, "");
                MyPreference.setUnitName(context, "");
                MyPreference.setDisplayName(context, "");
                Intent intent = new Intent(context, ActivityLogin.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Location is off: Settings opens the location settings. With finishOnCancel, Cancel also
     * closes the screen, which cannot work without location.
     */
    public static void showSettingsAlert(final Context context, final boolean finishOnCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.location_settings_title));
        builder.setMessage(context.getString(R.string.location_settings_message));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.label_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton(context.getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishOnCancel && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the maker's auto-start settings, so that the tracker may run in the background.
     */
    public void goToAutoStartEnableSettings(Context context) {
        Intent intent = new Intent();
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if ("oppo".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        } else if ("huawei".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        } else if ("asus".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"));
        } else {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server date and time to the shown date, e.g. 2024-03-05T14:30:00 to 05/03/2024.
     */
    public static String reFormatOnlyDateFromServer(String date) {
        return reFormat(date, SERVER_FORMAT, DATE_FORMAT);
    }

    /**
     * Server date and time to the shown time, e.g. 2024-03-05T14:30:00 to 02:30 PM.
     */
    public static String reFormatOnlyTimeFromServer(String date) {
        return reFormat(date, SERVER_FORMAT, TIME_FORMAT);
    }

    /**
     * Server date and time to the shown date and time, e.g. 05/03/2024 02:30 PM.
     */
    public static String reFormatDateFromServer(String date) {
        return reFormat(date, SERVER_FORMAT, DATE_FORMAT + " " + TIME_FORMAT);
    }

    /**
     * A picked date to the shown date.
     */
    public static String reFormatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * A shown date (dd/MM/yyyy) or a picker's Date.toString() text to the API date, MM/dd/yyyy.
     */
    public static String reFormatDateToAPI(String date) {
        Date parsed = parse(date, DATE_FORMAT);
        if (parsed == null) {
            parsed = parse(date, DATE_STRING_FORMAT);
        }
        return parsed == null ? date : new SimpleDateFormat(API_DATE_FORMAT, Locale.US).format(parsed);
    }

    /**
     * A picker's Date.toString() text to the server form at midnight, yyyy-MM-dd'T'00:00:00.
     */
    public static String reFormatDateRemoveTimeStampToAPI(String date) {
        return reFormat(date, DATE_STRING_FORMAT, "yyyy-MM-dd'T'00:00:00");
    }

    /**
     * Returns the date in the new format, or the text unchanged when it does not parse.
     */
    private static String reFormat(String date, String from, String to) {
        Date parsed = parse(date, from);
        return parsed == null ? date : new SimpleDateFormat(to, Locale.US).format(parsed);
    }

    private static Date parse(String date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
        parser.setLenient(false);
        try {
            return parser.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
