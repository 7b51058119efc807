/*
 * Shows one appointment's employee, branch and hotline details, then loads the employee's photo
 * from the server. On first creation the data comes from the application object, and after
 * recreation it comes from the saved Bundle that onSaveInstanceState fills. The views are bound
 * before any text is set and unbound in onDestroyView. getEmployeeImage sends an asynchronous
 * Retrofit request, and its callback either decodes a Base64 photo into the image view or shows an
 * alert chosen from the response's message and code.
 */
package mibetia.com.loanathome.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Request.ImageRequest;
import mibetia.com.loanathome.model.Result.EmpImage.EmpImageOutput;
import mibetia.com.loanathome.model.Result.EmpImage.EmpImageResultSet;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MailInfoFragment extends Fragment {

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.emp_image)
    ImageView empImage;
    @BindView(R.id.appointment_title)
    TextView appointmentTitle;
    @BindView(R.id.appointment_date_time)
    TextView appointmentDate;
    @BindView(R.id.emp_title)
    TextView empTitle;
    @BindView(R.id.emp_name)
    TextView empName;
    @BindView(R.id.emp_code)
    TextView empCode;
    @BindView(R.id.emp_mob)
    TextView empMob;
    @BindView(R.id.branch_title)
    TextView branchTitle;
    @BindView(R.id.branch_manager)
    TextView branchManager;
    @BindView(R.id.branch_name)
    TextView branchName;
    @BindView(R.id.branch_tel)
    TextView branchTel;
    @BindView(R.id.central_hot)
    TextView centralHot;
    @BindView(R.id.parent_scroll)
    ScrollView parentScroll;

    Unbinder unbinder;

    GlobalApplication globalApplication;
    MailInformationResultSet mailInformationResultSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mail_info, container, false);

        // Binding must come first, because every view field stays null until this returns; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Saved state is preferred over the application object, so a recreated fragment reuses the
        // Parcelable stored under the same key in onSaveInstanceState; on that path
        // globalApplication is left unassigned.
        if (savedInstanceState != null) {

            mailInformationResultSet = savedInstanceState.getParcelable("mailInformationResultSet");

        } else {

            globalApplication = (GlobalApplication) getActivity().getApplication();
            mailInformationResultSet = globalApplication.getMailInformationResultSet();
        }


        // The server's appointment date string is passed through
        // AccountHelper.reFormatDateFromServer before display, while the other fields are shown as
        // received.
        appointmentDate.setText(AccountHelper.reFormatDateFromServer(mailInformationResultSet.getAppointmentDate()));
        empName.setText(mailInformationResultSet.getEmpName());
        empCode.setText(mailInformationResultSet.getEmpCode());
        empMob.setText(mailInformationResultSet.getEmpMobileNumber());
        branchManager.setText(mailInformationResultSet.getBranchManager());
        branchName.setText(mailInformationResultSet.getBranchName());
        branchTel.setText(mailInformationResultSet.getBranchPhone());
        centralHot.setText(mailInformationResultSet.getCentralHotline());

        // A null photo path shows the placeholder without any network call; any non-null path,
        // even an empty one, starts a request.
        if (mailInformationResultSet.getPhotoPath() != null) {
            getEmployeeImage(mailInformationResultSet.getPhotoPath(), getContext());

        } else {

            empImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_no_thumb));
        }


        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView, or a recreated fragment gets no data
        // back.
        outState.putParcelable("mailInformationResultSet", mailInformationResultSet);
    }

    /**
     * Sends a request with the fixed method name, the stored token and the photo path. It shows a
     * progress dialog and enqueues the call; both callbacks dismiss the dialog before anything
     * else. When offline it only shows a snackbar.
     */
    private void getEmployeeImage(final String photoPath, final Context context) {

        if (AccountHelper.isOnline(context)) {

            ApiInterface apiInterface = ApiClient.getClientRetrieval().create(ApiInterface.class);

            //Creating Request object
            ImageRequest request = new ImageRequest();
            request.setMethodName(Credentials.GET_IMAGE);
            request.setToken(MyPreference.getToken(context));
            request.setImageName(photoPath);

            //Creating CustomProgress dialog
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);

            // Showing the dialog is guarded so that a failure to display it does not stop the
            // request from being sent.
            try {
                loading.show();

            } catch (Exception e) {

                e.printStackTrace();
            }

            //Getting result
            Call<EmpImageOutput> call = apiInterface.getEmployeeImage(request);
            // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the callbacks can touch views directly.
            call.enqueue(new Callback<EmpImageOutput>() {


                @Override
                public void onResponse(Call<EmpImageOutput> call, Response<EmpImageOutput> response) {

                    try {

                        if (loading.isShowing())
                            loading.dismiss();

                        EmpImageOutput ImageResult = response.body();

                        String errorCode = ImageResult.getResponse().get(0).getERRORCODE();

                        String downloadSuccess = Credentials.success,
                                dataLayException = Credentials.DataLayer,
                                exception = Credentials.Exception,
                                noDataFound = Credentials.NoDataFound;


                        // Only the first response entry is read. Its message is compared against
                        // success, exception, data-layer and no-data in that order, and the code
                        // is checked only when none of these match; for example, a success message
                        // decodes the image whatever the code is.
                        if (ImageResult.getResponse().get(0).getERRORMSG().equals(downloadSuccess)) {

                            //Image decoding
                            byte[] imageAsBytes = Base64.decode(ImageResult.getResultSet().get(0).getPHOTOPATH(), Base64.DEFAULT);
                            Bitmap bitmapImage = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            empImage.setImageBitmap(bitmapImage);

                        } else if (ImageResult.getResponse().get(0).getERRORMSG().equals(exception)) {


                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));

                        } else if (ImageResult.getResponse().get(0).getERRORMSG().equals(dataLayException)) {


                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));

                        } else if (ImageResult.getResponse().get(0).getERRORMSG().equals(noDataFound)) {


                            empImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_no_thumb));

                        } else if (ImageResult.getResponse().get(0).getERRORCODE().equals("505")
                                || ImageResult.getResponse().get(0).getERRORCODE().equals("506")
                                || ImageResult.getResponse().get(0).getERRORCODE().equals("507")) {


                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));

                        } else if (ImageResult.getResponse().get(0).getERRORCODE().equals("1000")) {


                            empImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_no_thumb));

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EmpImageOutput> call, Throwable t) {

                    try {

                        if (loading.isShowing())
                            loading.dismiss();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    // Only a timeout produces an alert; any other failure just closes the dialog.
                    if (t instanceof SocketTimeoutException)
                        AccountHelper.showCustomAlert(context, context.getString(R.string.network_error));
                }
            });

        } else

            AccountHelper.showSnackBar(parentLayout, context);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
