/*
 * Wraps the app's Retrofit calls for loading a customer's bank accounts, posting a field staff
 * member's trip stages and cancelling an appointment. Most calls build a request from values saved
 * in MyPreference, show a progress dialog, enqueue the call and branch on the first response
 * entry's error message. postStaffLocation drives the trip through stage strings "1" to "6",
 * updating MyPreference flags and moving to the next screen on success. Stage 1 chains into
 * postStaffLocationToCustomer, whose reply starts a repeating LocationTracker broadcast under
 * request code 2222, and stage 5 starts one under 5555. Stages 3 and 6 and cancelAppointment end
 * these broadcasts through stopLocationTracker. getBankList falls back to getAllBankList with
 * customer "0" when the customer has no banks.
 */
package mibetia.com.loanathome.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.activity.ActivityCustomerProfile;
import mibetia.com.loanathome.activity.DashboardActivity;
import mibetia.com.loanathome.activity.ListTabActivity;
import mibetia.com.loanathome.activity.MapMeActivity;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.model.CustomerBankList;
import mibetia.com.loanathome.model.LocationList;
import mibetia.com.loanathome.model.Request.BankListRequest;
import mibetia.com.loanathome.model.Request.CancelAppointmentRequest;
import mibetia.com.loanathome.model.Request.StaffTrackingRequest;
import mibetia.com.loanathome.model.Result.BankList.BankListOutput;
import mibetia.com.loanathome.model.Result.BankList.BankListResultSet;
import mibetia.com.loanathome.model.Result.BankListTest.BankListTestOutput;
import mibetia.com.loanathome.model.Result.BankListTest.BankListTestResultSet2;
import mibetia.com.loanathome.model.Result.Save.SaveResultSet;
import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;
import mibetia.com.loanathome.model.TripLocation;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every public method replies through asynchronous callbacks, so the screen that starts a call is
 * the one its callback shows dialogs on, navigates from and finishes.
 */
public class ApiHelper {
    /**
     * Context used by the trip and cancel calls, the tracker alarms and showAlert, and cast to
     * Activity so those callbacks can call finish().
     */
    private Context mContext;
    /**
     * Receives the bank list built by either bank call just before ActivityCustomerProfile is
     * started, so that screen can read the list from the application.
     */
    private GlobalApplication globalApplication;

    /**
     * The context must be an Activity, because getApplication is reached through the cast; any
     * other Context throws ClassCastException here.
     */
    public ApiHelper(Context context){
        mContext = context;
        globalApplication = (GlobalApplication) ((Activity)mContext).getApplication();
    }


    /**
     * When offline, shows the snackbar on itemView and sends no request. On success, each result
     * row becomes a CustomerBankList, the list is stored in globalApplication, and
     * ActivityCustomerProfile opens with fromClass "dash" while the calling activity finishes.
     * getBankList calls this with customerId "0" when its own result is empty.
     */
    public void getAllBankList(final Context context, String customerId, View itemView)  {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            BankListRequest customerBankListRequest = new BankListRequest();
            customerBankListRequest.setMethodName(Credentials.NEW_CUSTOMER_BANK_LIST);
            customerBankListRequest.setToken(MyPreference.getToken(context));
            customerBankListRequest.setpCustomerId(customerId);
            customerBankListRequest.setpOrgUnitId(MyPreference.getOrgUnitId(context));
            // An exception from show() is only printed, so the request is still sent even if the
            // dialog cannot appear.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<BankListOutput> call = apiInterface.getAllBankList(customerBankListRequest);
            call.enqueue(new Callback<BankListOutput>() {
                @Override
                public void onResponse(Call<BankListOutput> call, Response<BankListOutput> response) {
                    try {
                        // The dialog is dismissed before the body is read, so it closes even when
                        // parsing throws into the catch.
                        if(loading.isShowing()) {
                            loading.dismiss();
                        }

                        BankListOutput bankListOutput = response.body();
                        // Only the first response entry is read. A null body or an empty list
                        // throws into the catch below, which shows the general alert.
                        String ErroarCode = bankListOutput.getResponse().get(0).getERRORCODE();
                        String ErrorMsg = bankListOutput.getResponse().get(0).getERRORMSG();

                        // On any other message, the three known message constants are tested
                        // first. Only if none of them matches do the codes 505, 506 and 507 raise
                        // the new-session token alert. Any other message and code shows nothing.
                        if (ErrorMsg.equals(Credentials.success)) {
                            List<CustomerBankList> listCustomerBankList = new ArrayList<>();
                            // An empty result set still succeeds: an empty list is stored and the
                            // profile screen opens.
                            for (int counter = 0; counter < bankListOutput.getResultSet().size(); counter++) {
                                CustomerBankList customerBankList = new CustomerBankList();
                                customerBankList.setParentBankCode(bankListOutput.getResultSet().get(counter).getPARENTBANKCODE());
                                customerBankList.setParentBankName(bankListOutput.getResultSet().get(counter).getPARENTBANKNAME());
                                // Here the IFSC prefix goes into the ifscCode field, whereas
                                // getBankList stores the full IFSC code in the same field.
                                customerBankList.setIfscCode(bankListOutput.getResultSet().get(counter).getIFSCCODEPREFIX());
                                customerBankList.setParentId(bankListOutput.getResultSet().get(counter).getPARENTID());
                                customerBankList.setAccountNumber(bankListOutput.getResultSet().get(counter).getAccountNumber());
                                listCustomerBankList.add(customerBankList);
                            }
                            globalApplication.setCustomerBankList(listCustomerBankList);

                            // The activity is cast from the passed context, not mContext, so this
                            // callback finishes the screen that made the call.
                            Intent intent = new Intent(context, ActivityCustomerProfile.class);
                            intent.putExtra("fromClass", "dash");
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        }
                        else {
                            if(ErrorMsg.equals(Credentials.Exception)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                            } else if(ErrorMsg.equals(Credentials.DataLayer)){
                                AccountHelper.showCustomAlert(context, context.getString(R.string.data_layer_exception));
                            } else if(ErrorMsg.equals(Credentials.NoDataFound)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.no_records_found));
                            }
                            else if (ErroarCode.equals("505") ||ErroarCode.equals("506") ||ErroarCode.equals("507")) {
                                AccountHelper.showCustomTokenAlert(context, context.getString(R.string.starting_new_session));
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<BankListOutput> call, Throwable t) {
                    try {
                        if(loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Retrofit delivers a read or connect timeout as SocketTimeoutException, which
                    // is the only type tested here.
                    if(t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context,context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(itemView, context);
        }
    }


    /**
     * Sends one staff tracking record for lahAppointmentId with the given stage. The handled
     * stages are "1" (start trip), "3", "4", "5" and "6". A stage not listed still posts, but
     * changes no local state on success.
     */
    public void postStaffLocation(String latitude, String longitude, String estimatedTime, String lahAppointmentId, String nextStage) {
        List<LocationList> locationArrayLists = new ArrayList<>();

        // Stages 3 and 6 send the location list saved in preferences instead of the latitude and
        // longitude arguments. Every other stage sends exactly one point built from those
        // arguments.
        if(nextStage.equals("3") || nextStage.equals("6")) {
            locationArrayLists = MyPreference.getLocationList(mContext);
        } else {
            LocationList locationList = new LocationList();
            locationList.setLatitude(String.valueOf(latitude));
            locationList.setLongitude(String.valueOf(longitude));
            locationArrayLists.add(locationList);
        }

        // Only stages 3 and 6 can reach this with an empty list. A single point from the saved
        // current location is then sent, so the request never has an empty location list.
        if(locationArrayLists.size() == 0) {
            LocationList locationList = new LocationList();
            locationList.setLatitude(MyPreference.getCurrentLatitude(mContext));
            locationList.setLongitude(MyPreference.getCurrentLongitude(mContext));
            locationArrayLists.add(locationList);
        }

        // The previous appointment id becomes the element the stored set yields last when copied
        // into a list, or "0" when the set is null or empty. For example, a stored set holding
        // only "12" sends "12".
        if (MyPreference.getPrevLahAppointmentIdSet(mContext) != null) {
            Set<String> prevLahAppoitnmentIdSet = MyPreference.getPrevLahAppointmentIdSet(mContext);
            ArrayList<String> prevLahAppoitnmentIdList = new ArrayList<>();
            prevLahAppoitnmentIdList.addAll(prevLahAppoitnmentIdSet);
            if(prevLahAppoitnmentIdList.size() > 0) {
                String prevLahAppoitnmentId = prevLahAppoitnmentIdList.get(prevLahAppoitnmentIdList.size()-1);
                MyPreference.setPrevLahAppoitnmentId(mContext, prevLahAppoitnmentId);
            } else {
                MyPreference.setPrevLahAppoitnmentId(mContext, "0");
            }
        } else {
            MyPreference.setPrevLahAppoitnmentId(mContext, "0");
        }

        // Uses the save client, while the bank list calls use the retrieval client.
        ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);

        StaffTrackingRequest staffTrackingRequest = new StaffTrackingRequest();
        staffTrackingRequest.setMethodName(Credentials.STAFF_TRACKING);
        staffTrackingRequest.setToken(MyPreference.getToken(mContext));
        // The app version is always sent as "1", whatever the installed build is.
        staffTrackingRequest.setAppVersion(String.valueOf(1));
        staffTrackingRequest.setLocationListData(locationArrayLists);
        staffTrackingRequest.setEstimatedTime(estimatedTime);
        staffTrackingRequest.setLahAppointmentId(lahAppointmentId);
        staffTrackingRequest.setPrevLahAppoitnmentId(MyPreference.getPrevLahAppoitnmentId(mContext));
        staffTrackingRequest.setStatus(nextStage);
        staffTrackingRequest.setUserId(MyPreference.getUserId(mContext));

        // The dialog is shown with mContext, so it belongs to the activity this helper was built
        // with.
        final CustomProgressDialog loading = new CustomProgressDialog(mContext, R.drawable.progress_dialogue);
        try {
            loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<SaveStatusOutput> call = apiInterface.postStaffTrackingInfo(staffTrackingRequest);
        call.enqueue(new Callback<SaveStatusOutput>() {
            @Override
            public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
                try {
                    if(loading.isShowing()) {
                        loading.dismiss();
                    }
                    SaveStatusOutput saveStatusOutput = response.body();
                    // Only the first response entry is read. A null body or an empty list throws,
                    // and the catch below shows the general alert.
                    String ErrorMSG = saveStatusOutput.getResponse().get(0).getERRORMSG();

                    // The first value of result1 must parse as an integer above 0 for the stage's
                    // local changes to run. A non-number throws into the catch, and 0 shows
                    // failed_to_withdraw for every stage.
                    if(ErrorMSG.equals(Credentials.success)) {
                        int resultSet = Integer.parseInt(saveStatusOutput.getResult1().get(0).getValue());
                        if(resultSet > 0) {
                            // Starting the trip marks it active, saves the appointment id and sets
                            // the total appointment count to my plus overdue minus one. For
                            // example, 3 own and 2 overdue give 4. The alert's OK button goes to
                            // the dashboard. Meanwhile stage "2" is posted, and its reply starts
                            // the 2222 tracker.
                            if(nextStage.equals("1")) {
                                MyPreference.setTripStatus(mContext, true);
                                MyPreference.setLahAppointmentId(mContext, lahAppointmentId);
                                MyPreference.setOnTheWayToCustomer(mContext, true);
                                MyPreference.setTotalAppointmentCount(mContext, (MyPreference.getMyAppointmentCount(mContext) + MyPreference.getOverDueAppointmentCount(mContext) - 1));
                                MyPreference.setTripStartButtonVisibleFlag(mContext, false);
                                String message = mContext.getString(R.string.start_trip_alert);
                                showCustomAlert(mContext, message);
                                postStaffLocationToCustomer(String.valueOf(latitude), String.valueOf(longitude), estimatedTime, lahAppointmentId, "2");

                            }

                            // Stopping tracker 2222 also empties the saved trip location and
                            // location list, so the list just sent is not sent again. The trip
                            // status flag, left unchanged here, chooses between the OTP and
                            // withdraw messages.
                            if(nextStage.equals("3")) {
                                stopLocationTracker(2222);
                                MyPreference.setOnTheWayToCustomer(mContext, false);
                                MyPreference.setTripStartButtonVisibleFlag(mContext, false);

                                if(MyPreference.getTripStatus(mContext)) {
                                    showAlert(mContext, mContext.getString(R.string.otp_confirmed_success));
                                } else {
                                    showAlert(mContext, mContext.getString(R.string.withdraw_saved_success));
                                }
                            }

                            // Ends the trip. The id becomes the previous id and is added to the
                            // stored set that stage 6 later works through, and the list screen
                            // opens filtered to CONFIRMED with status id "5.0".
                            if(nextStage.equals("4")) {
                                MyPreference.setTripStatus(mContext, false);
                                MyPreference.setPrevLahAppoitnmentId(mContext, lahAppointmentId);
                                MyPreference.setPrevLahAppointmentIdSet(mContext, lahAppointmentId);
                                MyPreference.setTripStartButtonVisibleFlag(mContext, true);
                                Intent intent = new Intent(mContext, ListTabActivity.class);
                                intent.putExtra(mContext.getString(R.string.label_status), "CONFIRMED");
                                intent.putExtra(mContext.getString(R.string.label_status_id), "5.0");
                                mContext.startActivity(intent);
                                ((Activity)mContext).finish();
                            }

                            // A non-numeric latitude or longitude throws here, before any
                            // navigation, and lands in the catch alert. The 5555 tracker is
                            // started after MapMeActivity is launched and this activity is
                            // finished.
                            if(nextStage.equals("5")) {
                                MyPreference.setTripStartButtonVisibleFlag(mContext, false);
                                // Map me shows the way back at once, before the tracker's first tick.
                                MyPreference.setTripLocation(mContext, new TripLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), lahAppointmentId, nextStage));
                                Intent intent = new Intent(mContext, MapMeActivity.class);
                                mContext.startActivity(intent);
                                ((Activity)mContext).finish();
                                startLocationTracker(estimatedTime, lahAppointmentId, "5", 5555);
                            }

                            // A null stored set means no earlier appointment is pending: tracker
                            // 5555 stops and the dashboard opens. Otherwise one id is taken from
                            // the set and stage 6 is posted again for it. Each round repeats this
                            // until the set reads as null.
                            if(nextStage.equals("6")) {
                                if(MyPreference.getPrevLahAppointmentIdSet(mContext) == null) {
                                    MyPreference.setTripStatus(mContext, false);
                                    MyPreference.setPrevLahAppoitnmentId(mContext, "0");
                                    MyPreference.setTripStartButtonVisibleFlag(mContext, true);
                                    stopLocationTracker(5555);
                                    Intent intent = new Intent(mContext, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mContext.startActivity(intent);
                                    ((Activity)mContext).finish();
                                } else {
                                    // Continue with the most recent pending appointment
                                    Set<String> prevLahAppoitnmentIdSet = MyPreference.getPrevLahAppointmentIdSet(mContext);
                                    ArrayList<String> prevLahAppoitnmentIdList = new ArrayList<>();
                                    prevLahAppoitnmentIdList.addAll(prevLahAppoitnmentIdSet);
                                    // Example: with a stored set giving "7" then "9", "9" is
                                    // removed and posted. The nested postStaffLocation then
                                    // derives "7" as the previous id from what remains. The set is
                                    // cleared when the id taken was the only one left.
                                    String preLahId = prevLahAppoitnmentIdList.get(prevLahAppoitnmentIdList.size()-1);
                                    MyPreference.removePrevLahAppointmentIdSet(mContext,preLahId);
                                    if(prevLahAppoitnmentIdList.size() == 1) {
                                        MyPreference.clearPrevLahAppointmentIdSet(mContext);
                                    }
                                    // The nested call shows its own progress dialog and reruns
                                    // this whole callback for stage 6.
                                    postStaffLocation(String.valueOf(latitude), String.valueOf(longitude), estimatedTime, preLahId,"6");
                                }
                            }
                        } else {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.failed_to_withdraw));
                        }
                    } else {
                        // Unlike the bank list calls, this branch does not check the token codes.
                        // A FAILED message shows failed_update, and any other unmatched message
                        // shows nothing.
                        if(ErrorMSG.equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.unable_to_process));
                        } else if(ErrorMSG.equals(Credentials.DataLayer)){
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.data_layer_exception));
                        } else if(ErrorMSG.equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.no_records_found));
                        } else if (ErrorMSG.equals(Credentials.FAILED)) {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.failed_update));
                        }
                    }
                } catch (Exception e) {
                    // Besides a null body or empty lists, a failed parse of the result value or of
                    // the coordinates also ends here.
                    e.printStackTrace();
                    AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.unable_to_process));
                }
            }

            @Override
            public void onFailure(Call<SaveStatusOutput> call, Throwable t) {
                try {
                    if(loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(t instanceof SocketTimeoutException) {
                    AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.network_error));
                }
            }
        });
    }


    /**
     * Schedules a repeating broadcast to LocationTracker that first fires at the current time and
     * carries the arrival time, appointment id and status as extras. FLAG_UPDATE_CURRENT lets a
     * second start with the same requestCode replace the extras of the existing pending intent
     * instead of adding another one. The trip uses 2222 for stage 2 and 5555 for stage 5.
     */
    private void startLocationTracker(String arrivalTimeFormat, String lahAppointmentId, String status, int requestCode) {
        Intent intent = new Intent(mContext, LocationTracker.class);

        Bundle b = new Bundle();
        b.putString("arrivalTimeFormat", arrivalTimeFormat );
        b.putString("lahAppointmentId", lahAppointmentId);
        b.putString("status", status);

        intent.putExtras(b);

        // Repeats every minute
        AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), 60000L, pendingIntent);
    }

    private void stopLocationTracker(int requestCode) {
        // Trip location and the saved location list are reset first, so the next stage 3 or 6
        // upload starts from an empty list.
        MyPreference.clearTripLocation(mContext);
        MyPreference.setLocationListCount(mContext, 0);
        MyPreference.saveLocationList(mContext, new ArrayList<LocationList>());

        Intent intent = new Intent(mContext, LocationTracker.class);
        // Intent matching ignores extras, so this intent with the same class and requestCode
        // resolves to the pending intent that startLocationTracker registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, 0);

        final Calendar calendar = Calendar.getInstance();

        // StopLocationReceiver cancels the tracker's pending intent passed under "key"
        Intent i = new Intent(mContext, StopLocationReceiver.class);
        i.putExtra("key", pendingIntent);
        // Uses the low 32 bits of the current time as the request code, so a stop scheduled soon
        // after another still gets a separate pending intent and does not overwrite the earlier
        // one's "key" extra.
        int uniqueInt = (int) System.currentTimeMillis();
        PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, uniqueInt, i, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am =
                (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);

        // A one-shot alarm at the current time delivers the stop broadcast almost at once.
        am.set(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), alarmIntent);
    }


    /**
     * A non-cancelable success dialog whose only button dismisses it, opens the dashboard with
     * CLEAR_TOP and finishes mContext. Stage 3 uses it.
     */
    private void showAlert(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so that only the custom layout's own shape
        // shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(R.string.success_label));

        TextView tvText = dialog.findViewById(R.id.tv_text);
        tvText.setText(message);

        Button btOk = dialog.findViewById(R.id.btn_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                ((Activity)mContext).finish();
            }
        });

        dialog.show();
    }

    /**
     * Same dialog as showAlert, except it starts the dashboard from, and finishes, the passed
     * context rather than mContext. Stage 1 calls it with mContext, so the result is the same
     * there.
     */
    private void showCustomAlert(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.custom_dialog_box);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(R.string.success_label));

        TextView tvText = dialog.findViewById(R.id.tv_text);
        tvText.setText(message);

        Button btOk = dialog.findViewById(R.id.btn_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });

        dialog.show();
    }

    /**
     * Posts a single point without a progress dialog and never reads the reply body. Retrofit
     * calls onResponse for any HTTP reply, error statuses included, so the 2222 tracker starts
     * with status "2" as soon as the server answers at all.
     */
    public void postStaffLocationToCustomer(String latitude, String longitude, String estimatedTime, String lahAppointmentId, String nextStage) {
        List<LocationList> locationArrayLists = new ArrayList<>();
        LocationList locationList = new LocationList();
        locationList.setLatitude(String.valueOf(latitude));
        locationList.setLongitude(String.valueOf(longitude));
        locationArrayLists.add(locationList);

        ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);

        StaffTrackingRequest staffTrackingRequest = new StaffTrackingRequest();
        staffTrackingRequest.setMethodName(Credentials.STAFF_TRACKING);
        staffTrackingRequest.setToken(MyPreference.getToken(mContext));
        staffTrackingRequest.setAppVersion(String.valueOf(1));
        staffTrackingRequest.setLocationListData(locationArrayLists);
        staffTrackingRequest.setEstimatedTime(estimatedTime);
        staffTrackingRequest.setLahAppointmentId(lahAppointmentId);
        staffTrackingRequest.setPrevLahAppoitnmentId(MyPreference.getPrevLahAppoitnmentId(mContext));
        staffTrackingRequest.setStatus(nextStage);
        staffTrackingRequest.setUserId(MyPreference.getUserId(mContext));

        Call<SaveStatusOutput> call = apiInterface.postStaffTrackingInfo(staffTrackingRequest);
        call.enqueue(new Callback<SaveStatusOutput>() {
            @Override
            public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
                startLocationTracker(estimatedTime, lahAppointmentId, "2", 2222);
            }

            @Override
            public void onFailure(Call<SaveStatusOutput> call, Throwable t) {
                // Only a timeout alerts; any other failure leaves the tracker unstarted, and the
                // user is not told.
                if(t instanceof SocketTimeoutException) {
                    AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * On a positive result, clears the trip flags and trip location, shows the start button again,
     * stops tracker 2222 and returns to the dashboard.
     */
    public void cancelAppointment(String lahAppointmentId, String updatedBy) {
        ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);

        CancelAppointmentRequest cancelAppointmentRequest = new CancelAppointmentRequest();
        cancelAppointmentRequest.setMethodName(Credentials.CANCEL_APPOINTMENT);
        cancelAppointmentRequest.setToken(MyPreference.getToken(mContext));
        cancelAppointmentRequest.setLahAppointmentId(lahAppointmentId);
        cancelAppointmentRequest.setUpdatedBy(updatedBy);

        final CustomProgressDialog loading = new CustomProgressDialog(mContext, R.drawable.progress_dialogue);
        try {
            loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<SaveStatusOutput> call = apiInterface.cancelAppointment(cancelAppointmentRequest);
        call.enqueue(new Callback<SaveStatusOutput>() {
            @Override
            public void onResponse(Call<SaveStatusOutput> call, Response<SaveStatusOutput> response) {
                try {
                    if(loading.isShowing()) {
                        loading.dismiss();
                    }
                    SaveStatusOutput saveStatusOutput = response.body();
                    String ErrorMSG = saveStatusOutput.getResponse().get(0).getERRORMSG();

                    if(ErrorMSG.equals(Credentials.success)) {
                        // As in postStaffLocation, a result of 0 shows failed_to_cancel, and a
                        // non-numeric result throws.
                        int resultSet = Integer.parseInt(saveStatusOutput.getResult1().get(0).getValue());
                        if(resultSet > 0) {
                            MyPreference.setTripStatus(mContext, false);
                            MyPreference.setOnTheWayToCustomer(mContext, false);
                            MyPreference.clearTripLocation(mContext);
                            MyPreference.setTripStartButtonVisibleFlag(mContext, true);
                            stopLocationTracker(2222);
                            Intent intent = new Intent(mContext, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                            ((Activity)mContext).finish();

                        } else {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.failed_to_cancel));
                        }
                    } else {
                        if(ErrorMSG.equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.unable_to_process));
                        } else if(ErrorMSG.equals(Credentials.DataLayer)){
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.data_layer_exception));
                        } else if(ErrorMSG.equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.no_records_found));
                        } else if (ErrorMSG.equals(Credentials.FAILED)) {
                            AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.failed_update));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveStatusOutput> call, Throwable t) {
                try {
                    if(loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(t instanceof SocketTimeoutException) {
                    AccountHelper.showCustomAlert(mContext, mContext.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * Asks for the customer's own banks through the getBankList endpoint. Its rows carry branch
     * name and full IFSC code, mapped into the same CustomerBankList fields. Offline, only the
     * snackbar is shown.
     */
    public void getBankList(final Context context, String customerId, final View itemView) {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            BankListRequest customerBankListRequest = new BankListRequest();
            customerBankListRequest.setMethodName(Credentials.NEW_CUSTOMER_BANK_LIST);
            customerBankListRequest.setToken(MyPreference.getToken(context));
            customerBankListRequest.setpCustomerId(customerId);
            customerBankListRequest.setpOrgUnitId(MyPreference.getOrgUnitId(context));
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Call<BankListTestOutput> call = apiInterface.getBankList(customerBankListRequest);
            call.enqueue(new Callback<BankListTestOutput>() {
                @Override
                public void onResponse(Call<BankListTestOutput> call, Response<BankListTestOutput> response) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }

                        BankListTestOutput bankListOutput = response.body();
                        String ErroarCode = bankListOutput.getResponse().get(0).getERRORCODE();
                        String ErrorMsg = bankListOutput.getResponse().get(0).getERRORMSG();

                        if (ErrorMsg.equals(Credentials.success)) {
                            // A non-empty set takes the same store-and-open path as
                            // getAllBankList. An empty one starts a second request, whose dialog
                            // and alerts are handled by getAllBankList.
                            if(bankListOutput.getResultSet1().size()>0) {
                                List<CustomerBankList> listCustomerBankList = new ArrayList<>();
                                for (int counter = 0; counter < bankListOutput.getResultSet1().size(); counter++) {
                                    CustomerBankList customerBankList = new CustomerBankList();
                                    customerBankList.setbankBranchName(bankListOutput.getResultSet1().get(counter).getBANKBRANCHNAME());
                                    customerBankList.setParentBankName(bankListOutput.getResultSet1().get(counter).getPARENTBANKNAME());
                                    customerBankList.setIfscCode(bankListOutput.getResultSet1().get(counter).getIFSCCODE());
                                    customerBankList.setParentId(bankListOutput.getResultSet1().get(counter).getPARENTID());
                                    customerBankList.setAccountNumber(bankListOutput.getResultSet1().get(counter).getACCOUNTNUMBER());
                                    listCustomerBankList.add(customerBankList);
                                }

                                globalApplication.setCustomerBankList(listCustomerBankList);
                                Intent intent = new Intent(context, ActivityCustomerProfile.class);
                                intent.putExtra("fromClass", "dash");
                                context.startActivity(intent);
                                ((Activity)context).finish();
                            }
                            else {
                                // No banks for this customer: fall back to the full list
                                getAllBankList(context, "0", itemView);
                            }
                        } else {
                            if (ErrorMsg.equals(Credentials.Exception)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                            } else if (ErrorMsg.equals(Credentials.DataLayer)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.data_layer_exception));
                            } else if (ErrorMsg.equals(Credentials.NoDataFound)) {
                                AccountHelper.showCustomAlert(context, context.getString(R.string.no_records_found));
                            } else if (ErroarCode.equals("505") || ErroarCode.equals("506") || ErroarCode.equals("507")) {
                                AccountHelper.showCustomTokenAlert(context, context.getString(R.string.starting_new_session));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AccountHelper.showCustomAlert(context, context.getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<BankListTestOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Other transport errors close the dialog and show nothing.
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(itemView, context);
        }
    }

}
