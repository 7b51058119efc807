/*
 * Shows an appointment as a read-only form with its action button hidden. onCreateView binds the
 * views and disables every field. It then takes the MailInformationResultSet from saved state when
 * the fragment is being recreated, or from GlobalApplication otherwise, and copies its values into
 * the fields. onSaveInstanceState stores that object so a recreated fragment can refill the form
 * without going back to the application object.
 */
package mibetia.com.loanathome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;

public class AppointViewFragment extends Fragment {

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
    Unbinder unbinder;

    GlobalApplication globalApplication;
    /**
     * Kept as a field, rather than a local, so that onSaveInstanceState can write it out.
     */
    MailInformationResultSet mailInformationResultSet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_appointment_confirmed, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Keeps the soft keyboard hidden, since no field here accepts input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // GONE removes the button from the layout entirely, so it takes up no space.
        btnPick.setVisibility(View.GONE);
        etAppointmentDate.setEnabled(false);
        etAppointmentTime.setEnabled(false);
        etStaffBranchName.setEnabled(false);
        etStaffBranchCode.setEnabled(false);
        etVenue.setEnabled(false);
        etRemarks.setEnabled(false);
        etRemarks.setEnabled(false);
        etStfRemarks.setEnabled(false);

        // The key must match the one written in onSaveInstanceState; if it does not, getParcelable
        // returns null and the first getter below throws.
        if (savedInstanceState != null) {
            mailInformationResultSet = savedInstanceState.getParcelable("mailInformationResultSet");
        } else {
            // On a first creation the data comes from GlobalApplication, which must already hold a
            // non-null result set.
            globalApplication = (GlobalApplication) getActivity().getApplication();
            mailInformationResultSet = globalApplication.getMailInformationResultSet();
        }
        // Date and time are both derived from the one appointment date value.
        etAppointmentDate.setText(AccountHelper.reFormatOnlyDateFromServer(mailInformationResultSet.getAppointmentDate()));
        etAppointmentTime.setText(AccountHelper.reFormatOnlyTimeFromServer(mailInformationResultSet.getAppointmentDate()));
        etStaffBranchName.setText(mailInformationResultSet.getEmpName());
        etStaffBranchCode.setText(mailInformationResultSet.getEmpCode());
        etVenue.setText(mailInformationResultSet.getVenue());
        etRemarks.setText(mailInformationResultSet.getRemarks());
        etStfRemarks.setText(mailInformationResultSet.getAppointStfRemarks());

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // putParcelable accepts this object because MailInformationResultSet is Parcelable; the
        // data is saved under the same key that onCreateView reads back.
        outState.putParcelable("mailInformationResultSet", mailInformationResultSet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call throws IllegalStateException.
        unbinder.unbind();
    }
}
