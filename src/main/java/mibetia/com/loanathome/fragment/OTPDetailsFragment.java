/*
 * Runs a screen where a one-time PIN is confirmed or resent, and where a withdrawal status and
 * reason are saved. onCreateView binds the views through ButterKnife, loads the customer profile
 * from the application object, fills the status spinner and wires the four buttons. Each network
 * method checks connectivity, validates its input, builds a request from values kept in
 * MyPreference, shows a progress dialog and enqueues a Retrofit call. The callback dismisses the
 * dialog and maps the first ERRORMSG to an alert. A confirmed PIN and a saved withdrawal both go
 * on to callStatusChangeToReachedCustApi, which posts the device's current location for the
 * application's appointment.
 */
package mibetia.com.loanathome.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.ApiHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.LocationProvider;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.Request.LHWithdrwalSaveRequest;
import mibetia.com.loanathome.model.Request.OtpConfirmRequest;
import mibetia.com.loanathome.model.Request.OtpRequest;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;
import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity's Application must be a GlobalApplication, because onCreateView and
 * callStatusChangeToReachedCustApi cast to it.
 */
public class OTPDetailsFragment extends Fragment {

    @BindView(R.id.txt_head1)
    TextView txtHead1;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.otp_layout)
    TextInputLayout otpLayout;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.txt_head2)
    TextView txtHead2;
    @BindView(R.id.status)
    MaterialSpinner statusSpinner;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.reason_layout)
    TextInputLayout reasonLayout;
    @BindView(R.id.btn2_save)
    Button btn2Save;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn2_layout)
    LinearLayout btn2Layout;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.card2)
    CardView card2;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it; a new one
     * replaces it each time the view is created.
     */
    Unbinder unbinder;

    /**
     * Loaded in onCreateView before any listener is wired, so ResendConfirmOtp can read the mobile
     * number from it when the resend button is tapped.
     */
    CustomerProfile customerInfoResultSet;
    ArrayList<String> statuslist = new ArrayList<>();
    ArrayAdapter<String> statusAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otp_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        GlobalApplication globalApplication = (GlobalApplication) getActivity().getApplication();
        customerInfoResultSet = globalApplication.getCustomerProfile();

        // The fragment, and this list with it, can outlive its view, so clearing first keeps a
        // recreated view from showing the two entries twice.
        statuslist.clear();
        statuslist.add("Cust Withdrawal");
        statuslist.add("STF Dishonoured");
        // The spinner offers exactly these two strings, and saveWithdrawalStatus compares the
        // selection to the first one by text, so renaming it here changes the status code that is
        // sent.
        statusAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, statuslist);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResendConfirmOtp(getContext());
            }
        });

        btn2Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWithdrawalStatus(getContext());
            }
        });

        // Cancel only resets the form locally, to selection 0 and an empty reason; no request is
        // made.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusSpinner.setSelection(0);
                etReason.setText("");
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmOtp(getContext());
            }
        });

        return rootView;
    }


    /**
     * Sends the typed PIN to the CONFIRM_OTP method with the stored token and request id. Offline,
     * only a snackbar on card2 appears. An empty field only sets an inline error. A success whose
     * first value is positive leads to the location post; every other outcome only alerts.
     */
    private void confirmOtp(final Context context) {
        if (AccountHelper.isOnline(context)) {
            // Read at the moment of the tap, so whatever the field holds then is validated and
            // sent unchanged, spaces included.
            final String otp = etOtp.getText().toString();
            if (validateOtp(otp)) {
                //Creating an object of our api interface
                ApiInterface api = ApiClient.getClientSave().create(ApiInterface.class);
                OtpConfirmRequest otpConfirmRequest = new OtpConfirmRequest();
                otpConfirmRequest.setMethodName(Credentials.CONFIRM_OTP);
                otpConfirmRequest.setToken(MyPreference.getToken(context));
                otpConfirmRequest.setLahRequestId(MyPreference.getLahRequestId(context));
                otpConfirmRequest.setCustomerPin(otp);

                // The dialog is shown before the call is enqueued so that it covers the request. A
                // failure to show is only logged, so the request still goes out.
                final CustomProgressDialog loading = new CustomProgressDialog(context,R.drawable.progress_dialogue);
                try {
                    loading.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // enqueue returns at once and the callback runs later, so the dialog is dismissed
                // in the callback, on both the response and the failure path.
                Call<SaveStatusOutput> call = api.confirmOtp(otpConfirmRequest);

                call.enqueue(new Callback<SaveStatusOutput>() {
                    @Override
                    public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {

                        try {
                            // isShowing keeps dismiss from running on a dialog that never managed
                            // to show.
                            if (loading.isShowing()) {
                                loading.dismiss();
                            }

                            // A null body, an empty list or a non-numeric value throws here into
                            // the catch, which alerts.
                            SaveStatusOutput otpOutput = response.body();

                            // Only the first entry of getResponse is read, and its ERRORMSG picks
                            // the branch below.
                            String ErrorMSG = otpOutput.getResponse().get(0).getERRORMSG();

                            // Each comparison is exact and case-sensitive. A message that matches
                            // none of the five Credentials constants shows no alert at all.
                            if (ErrorMSG.equals(Credentials.success)) {
                                // A value such as "1" counts as confirmed. "0" or a negative
                                // number shows the failure alert. Text like "abc" throws into the
                                // catch.
                                int value = Integer.parseInt(otpOutput.getResult1().get(0).getValue());
                                if (value > 0) {
                                    callStatusChangeToReachedCustApi();
                                } else {
                                    AccountHelper.showCustomAlert(context, getString(R.string.failed_confirm_otp));
                                }
                            } else if (ErrorMSG.equals(Credentials.Exception)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                            } else if (ErrorMSG.equals(Credentials.DataLayer)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                            } else if (ErrorMSG.equals(Credentials.NoDataFound)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));
                            } else if (ErrorMSG.equals(Credentials.FAILED)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.failed_update));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveStatusOutput> call, Throwable t) {

                        try {
                            if (loading.isShowing()) {
                                loading.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a timeout produces a message; any other failure just closes the
                        // dialog.
                        if (t instanceof SocketTimeoutException) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                        }
                    }
                });
            }
        } else {
            AccountHelper.showSnackBar(card2, getActivity());
        }
    }

    /**
     * Takes the appointment id from the application's MailInformationResultSet. If
     * LocationProvider has a current fix, it posts the latitude and longitude as text, with fixed
     * third and fifth arguments, through ApiHelper. Without a fix it shows a short toast and posts
     * nothing.
     */
    private void callStatusChangeToReachedCustApi() {
        GlobalApplication globalApplication = (GlobalApplication) getActivity().getApplication();
        MailInformationResultSet mailInformationResultSet = globalApplication.getMailInformationResultSet();

        Location currentLocation = LocationProvider.getInstance().getCurrentLocation();
        String appiontmentId = mailInformationResultSet.getLahAppointmentId();
        if (currentLocation != null) {
            ApiHelper api = new ApiHelper(getActivity());
            // String.valueOf turns each double into decimal text, for example a latitude of
            // 12.9716 is sent as "12.9716".
            api.postStaffLocation(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), "+00 00:00:00.000000", appiontmentId, "3");
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the exact empty string fails, so a PIN of " " passes. On failure it sets the error and
     * focuses the layout; on success it clears any earlier error.
     */
    private boolean validateOtp(String otp) {
        boolean valid = true;
        if (otp.equals("")) {
            otpLayout.setError("Enter OTP");
            otpLayout.requestFocus();
            valid = false;
        } else {
            otpLayout.setError(null);
        }
        return valid;
    }


    /**
     * Asks RESEND_OTP for a new PIN for the stored request id, giving the profile's mobile number
     * and the stored user id. There is no input check, only the same connectivity check and dialog
     * handling as confirmOtp. A positive first value shows the sent alert; zero or less shows the
     * resend-failed alert.
     */
    private void ResendConfirmOtp(final Context context) {
        if (AccountHelper.isOnline(context)) {
            //Creating an object of our api interface
            ApiInterface api = ApiClient.getClientSave().create(ApiInterface.class);
            OtpRequest otpRequest = new OtpRequest();
            otpRequest.setMethodName(Credentials.RESEND_OTP);
            otpRequest.setToken(MyPreference.getToken(context));
            otpRequest.setLahRequestId(MyPreference.getLahRequestId(context));
            otpRequest.setMobileNo(customerInfoResultSet.getMobileNumber());
            otpRequest.setUsrId(MyPreference.getUserId(context));

            final CustomProgressDialog loading = new CustomProgressDialog(context,R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e){
                e.printStackTrace();
            }

            Call<SaveStatusOutput> call = api.resendOtp(otpRequest);
            call.enqueue(new Callback<SaveStatusOutput>() {
                @Override
                public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {

                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }

                        SaveStatusOutput otpOutput = response.body();

                        String ErrorMSG = otpOutput.getResponse().get(0).getERRORMSG();

                        if (ErrorMSG.equals(Credentials.success)) {
                            int value = Integer.parseInt(otpOutput.getResult1().get(0).getValue());
                            if (value > 0) {
                                AccountHelper.showCustomAlert(context, getString(R.string.otp_send_success));
                            } else {
                                AccountHelper.showCustomAlert(context, getString(R.string.failed_resend_otp));
                            }
                        } else if (ErrorMSG.equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                        } else if (ErrorMSG.equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                        } else if (ErrorMSG.equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));
                        } else if (ErrorMSG.equals(Credentials.FAILED)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.failed_update));
                        }

                    } catch (Exception e) {
                        // A null body, an empty list or a non-numeric value ends up here and is
                        // only logged, so no alert follows.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveStatusOutput> call, Throwable t) {

                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(card2, getActivity());
        }
    }

    /**
     * Checks the status and then the reason, maps the status text to a code, and posts it with the
     * reason, token, request id and user id to LH_WITHDRAWAL_SAVE. A positive first value clears
     * the stored trip flag and then posts the location; other results only alert.
     */
    private void saveWithdrawalStatus(final Context context) {
        if (AccountHelper.isOnline(context)) {
            // While the hint is selected there is no item, and the hint text is what is checked.
            String withdrawalStatus = statusSpinner.getSelectedItem() == null ? String.valueOf(statusSpinner.getHint()) : statusSpinner.getSelectedItem().toString();
            final String withdrawalReason = etReason.getText().toString();
            // && stops at the first failure, so an invalid status skips validateReason and the
            // reason error appears only once a status has been chosen.
            if (validateStatus(withdrawalStatus) && validateReason(withdrawalReason)) {
                //Creating an object of our api interface
                ApiInterface api = ApiClient.getClientSave().create(ApiInterface.class);
                LHWithdrwalSaveRequest lhWithdrwalSave = new LHWithdrwalSaveRequest();
                lhWithdrwalSave.setMethodName(Credentials.LH_WITHDRAWAL_SAVE);
                lhWithdrwalSave.setToken(MyPreference.getToken(context));
                // The app version sent is always the text "1".
                lhWithdrwalSave.setAppVersion(String.valueOf(1));
                lhWithdrwalSave.setLahRequestId(MyPreference.getLahRequestId(context));
                lhWithdrwalSave.setWithdrawalReason(withdrawalReason);
                String withdrawStatus;
                // Worked mapping: "Cust Withdrawal" gives "8". "STF Dishonoured", or any other
                // text that passed validateStatus, gives "7".
                if (withdrawalStatus.equals("Cust Withdrawal")) {
                    withdrawStatus = "8";
                } else {
                    withdrawStatus = "7";
                }
                lhWithdrwalSave.setWithdrawalStatus(withdrawStatus);
                lhWithdrwalSave.setUserId(MyPreference.getUserId(context));

                final CustomProgressDialog loading = new CustomProgressDialog(context,R.drawable.progress_dialogue);
                try {
                    loading.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Call<SaveStatusOutput> call = api.postWithdrawalStatus(lhWithdrwalSave);
                call.enqueue(new Callback<SaveStatusOutput>() {
                    @Override
                    public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
                        try {
                            if (loading.isShowing()) {
                                loading.dismiss();
                            }

                            SaveStatusOutput saveStatusOutput = response.body();

                            String ErrorMSG = saveStatusOutput.getResponse().get(0).getERRORMSG();

                            if (ErrorMSG.equals(Credentials.success)) {
                                int value = Integer.parseInt(saveStatusOutput.getResult1().get(0).getValue());
                                if (value > 0) {
                                    // The flag is cleared before the location step, so it ends up
                                    // false even when no location is available and nothing is
                                    // posted.
                                    MyPreference.setTripStatus(context, false);
                                    callStatusChangeToReachedCustApi();
                                } else {
                                    AccountHelper.showCustomAlert(context, getString(R.string.failed_to_withdraw));
                                }
                            } else if (ErrorMSG.equals(Credentials.Exception)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                            } else if (ErrorMSG.equals(Credentials.DataLayer)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));
                            } else if (ErrorMSG.equals(Credentials.NoDataFound)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));
                            } else if (ErrorMSG.equals(Credentials.FAILED)) {
                                AccountHelper.showCustomAlert(context, getString(R.string.failed_update));
                            }
                        } catch (Exception e) {
                            // Errors from a null body or an unparsable value are only logged here,
                            // with no alert.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveStatusOutput> call, Throwable t) {

                        try {
                            if (loading.isShowing()) {
                                loading.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (t instanceof SocketTimeoutException) {
                            AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                        }
                    }
                });
            }
        } else {
            AccountHelper.showSnackBar(card2, context);
        }
    }

    /**
     * A reason passes when anything but whitespace is left after trim, so "  " fails. On failure
     * it sets the withdrawal-reason error and focuses the layout; success leaves the layout as it
     * is.
     */
    private boolean validateReason(String reason) {
        boolean valid = true;
        if (reason.trim().length() > 0) {
        } else {
            reasonLayout.setError(getString(R.string.enter_reason_withdrawal));
            reasonLayout.requestFocus();
            valid = false;
        }
        return valid;
    }

    /**
     * Fails only for the exact text "Withdrawal Status". saveWithdrawalStatus passes the spinner's
     * hint when nothing is selected, so this check works only while that hint reads exactly the
     * same.
     */
    private boolean validateStatus(String status) {
        boolean valid = true;
        if (status.equals("Withdrawal Status")) {
            statusSpinner.setError(getString(R.string.select_withdrawal_status));
            valid = false;
        }
        return valid;
    }

    /**
     * Releases the bindings made in onCreateView. unbinder is never null here, because
     * onCreateView always sets it before returning the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
