/*
 * Shows an appointment as a read-only form and lets staff confirm that they have reached the
 * customer. onCreateView inflates the layout and binds its views through ButterKnife. It then
 * calls initVariables to lock the fields and setValues to fill them from the
 * MailInformationResultSet held by GlobalApplication. A tap on the button first checks the device
 * location setting. If location is on, a confirmation dialog opens and OK starts
 * ActivityAssignments and finishes the host activity; if it is off, AccountHelper shows a settings
 * alert instead.
 */
package mibetia.com.loanathome.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.ActivityAssignments;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;

public class AppointToCustomerFragment extends Fragment {

    @BindView(R.id.branch_emp_code_layout)
    TextInputLayout branchEmpCodeLayout;
    @BindView(R.id.et_appointment_date)
    EditText etAppointmentDate;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.et_appointment_time)
    EditText etAppointmentTime;
    @BindView(R.id.time_layout)
    TextInputLayout timeLayout;
    @BindView(R.id.et_venue)
    EditText etVenue;
    @BindView(R.id.venue_layout)
    TextInputLayout venueLayout;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.remarks_layout)
    TextInputLayout remarksLayout;
    @BindView(R.id.et_stf_remarks)
    EditText etStfRemarks;
    @BindView(R.id.stf_remarks_layout)
    TextInputLayout stfRemarksLayout;
    @BindView(R.id.btn_pick)
    Button btnPick;
    @BindView(R.id.et_staff_branch_name)
    EditText etStaffBranchName;
    @BindView(R.id.et_staff_branch_code)
    EditText etStaffBranchCode;
    @BindView(R.id.staff_name_layout)
    TextInputLayout staffNameLayout;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;

    GlobalApplication globalApplication;

    /**
     * Starts from true and only sets false on evidence that location is off, so any non-zero mode
     * or non-empty provider list gives true. For example, a LOCATION_MODE of 3 returns true and a
     * mode of 0 returns false.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        boolean locationOn = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // A SettingNotFoundException is treated as location off, so the user is sent to
                // settings rather than allowed to continue.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == 0)
                    locationOn = false;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationOn = false;
            }

        } else {
            // Before KitKat, a null or empty list of allowed providers is the only sign that
            // location is off.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                locationOn = false;
            }
        }
        return locationOn;
    }

    /**
     * Called through the debounced listener that the binding class attaches to btn_pick, so quick
     * repeated taps do not open two dialogs.
     */
    @OnClick(R.id.btn_pick)
    void onReachedButtonClick() {

        if (isLocationEnabled(getActivity())) {
            showSampleAlert();
        } else {
            AccountHelper.showSettingsAlert(getActivity(), false);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_appointment_confirmed, container, false);

        // Binding must come before initVariables and setValues, because both read the bound
        // fields, which are null until this call.
        unbinder = ButterKnife.bind(this, rootView);

        initVariables();

        setValues();


        return rootView;
    }

    /**
     * Disabling every EditText makes the form display-only; the button label is set here rather
     * than in the layout because the same layout is reused with the button hidden.
     */
    private void initVariables() {
        btnPick.setText(getString(R.string.reached_customer));
        etAppointmentDate.setEnabled(false);
        etAppointmentTime.setEnabled(false);
        etStaffBranchName.setEnabled(false);
        etStaffBranchCode.setEnabled(false);
        etVenue.setEnabled(false);
        etRemarks.setEnabled(false);
        etRemarks.setEnabled(false);
        etStfRemarks.setEnabled(false);
    }

    /**
     * Requires GlobalApplication to already hold a MailInformationResultSet; if it holds null, the
     * first getter call throws NullPointerException.
     */
    private void setValues() {
        globalApplication = (GlobalApplication) getActivity().getApplication();
        MailInformationResultSet mailInformationResultSet = globalApplication.getMailInformationResultSet();
        // Date and time both come from the same appointment date value, split by two AccountHelper
        // formatters.
        etAppointmentDate.setText(AccountHelper.reFormatOnlyDateFromServer(mailInformationResultSet.getAppointmentDate()));
        etAppointmentTime.setText(AccountHelper.reFormatOnlyTimeFromServer(mailInformationResultSet.getAppointmentDate()));
        etStaffBranchName.setText(mailInformationResultSet.getEmpName());
        etStaffBranchCode.setText(mailInformationResultSet.getEmpCode());
        etVenue.setText(mailInformationResultSet.getVenue());
        etRemarks.setText(mailInformationResultSet.getRemarks());
        etStfRemarks.setText(mailInformationResultSet.getAppointStfRemarks());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fragment's view fields; unbinding a second time throws IllegalStateException
        // from the binding class.
        unbinder.unbind();
    }

    /**
     * Builds a custom non-cancelable dialog, so back presses and outside taps are ignored and only
     * OK or Cancel can close it.
     */
    private void showSampleAlert() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only what the custom layout draws itself.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.message_label));

        TextView tvText = dialog.findViewById(R.id.tv_text);
        tvText.setText(getString(R.string.confirm_message_label));

        Button btOk = dialog.findViewById(R.id.btn_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before leaving, so the window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityAssignments.class);
                // Both the extra key and its value are string resources, so the receiving activity
                // must read the same key resource to learn where it was started from.
                intent.putExtra(getString(R.string.label_from_fragment),getString(R.string.fragment_reached_customer));
                startActivity(intent);
                ((Activity) getContext()).finish();
            }
        });

        Button btCancel = dialog.findViewById(R.id.btn_cancel);
        // Cancel is made visible so the user can back out, and it only dismisses the dialog.
        btCancel.setVisibility(View.VISIBLE);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
