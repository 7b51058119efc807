/*
 * Declares the remote operations as Retrofit methods, and the Retrofit built by ApiClient turns
 * them into HTTP calls. Every method posts its Gson-serialized request object to the same relative
 * path, ProcessRequest. Which handler receives it therefore depends on which cached Retrofit
 * created the proxy, and the body alone tells the server which operation is meant. The reply JSON
 * is parsed into the declared output type.
 */
package mibetia.com.loanathome.rest;

import mibetia.com.loanathome.model.Request.AppVersionRequest;
import mibetia.com.loanathome.model.Request.AppointmentSaveRequest;
import mibetia.com.loanathome.model.Request.BankListRequest;
import mibetia.com.loanathome.model.Request.CancelAppointmentRequest;
import mibetia.com.loanathome.model.Request.CustomerInfoByCustomerIdRequest;
import mibetia.com.loanathome.model.Request.CustomerInfoRequest;
import mibetia.com.loanathome.model.Request.CustomerSaveRequest;
import mibetia.com.loanathome.model.Request.DashRequest;
import mibetia.com.loanathome.model.Request.EmpSearchRequest;
import mibetia.com.loanathome.model.Request.ExistingCustomerSearchRequest;
import mibetia.com.loanathome.model.Request.ImageRequest;
import mibetia.com.loanathome.model.Request.LHWithdrwalSaveRequest;
import mibetia.com.loanathome.model.Request.ListingRequest;
import mibetia.com.loanathome.model.Request.LoginRequest;
import mibetia.com.loanathome.model.Request.MailInfoRequest;
import mibetia.com.loanathome.model.Request.OtpConfirmRequest;
import mibetia.com.loanathome.model.Request.OtpRequest;
import mibetia.com.loanathome.model.Request.SaveLocationRequest;
import mibetia.com.loanathome.model.Request.ScehduleSearchRequest;
import mibetia.com.loanathome.model.Request.StaffTrackingRequest;
import mibetia.com.loanathome.model.Request.TokenRequest;
import mibetia.com.loanathome.model.Result.AppVersionResult;
import mibetia.com.loanathome.model.Result.BankList.BankListOutput;
import mibetia.com.loanathome.model.Result.BankListTest.BankListTestOutput;
import mibetia.com.loanathome.model.Result.CustomerInfoByCustomerId.CustomerInfoByCustomerIdOutput;
import mibetia.com.loanathome.model.Result.CustomerInformation.CustomerInfoOutput;
import mibetia.com.loanathome.model.Result.CustomerList.CustomerListOutput;
import mibetia.com.loanathome.model.Result.CustomerSave.CustomerSaveOutput;
import mibetia.com.loanathome.model.Result.DashBoard.DashOutput;
import mibetia.com.loanathome.model.Result.EmpImage.EmpImageOutput;
import mibetia.com.loanathome.model.Result.EmpSearch.EmpSearchOutput;
import mibetia.com.loanathome.model.Result.ExistingCustSearch.ExistingCustSearchOutput;
import mibetia.com.loanathome.model.Result.Login.LoginOutput;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationOutput;
import mibetia.com.loanathome.model.Result.Save.SaveStatusOutput;
import mibetia.com.loanathome.model.Result.ScheduleSearch.ScheduleSearchOutput;
import mibetia.com.loanathome.model.Result.Token.TokenOutput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method only returns an unexecuted Call; nothing is sent until the caller runs execute() or
 * enqueue(), and a Call can be run once.
 */
public interface ApiInterface {

    /**
     * Since path and HTTP method are identical for all methods, the body's content is the only
     * part of the request that differs between operations on the same base URL.
     */
    @POST("ProcessRequest")
    Call<TokenOutput> getToken(@Body TokenRequest tokenRequest);

    @POST("ProcessRequest")
    Call<LoginOutput> getLogin(@Body LoginRequest loginRequest);

    @POST("ProcessRequest")
    Call<AppVersionResult> getAppVersion(@Body AppVersionRequest appVersionRequest);

    /**
     * This and the other write-style methods (withdrawal, appointment save and cancel, location,
     * OTP resend and confirm) all parse into SaveStatusOutput, so one result handler can serve all
     * of them.
     */
    @POST("ProcessRequest")
    Call<SaveStatusOutput> postStaffTrackingInfo(@Body StaffTrackingRequest staffTrackingRequest);

    @POST("ProcessRequest")
    Call<SaveStatusOutput> postWithdrawalStatus(@Body LHWithdrwalSaveRequest lhWithdrwalSaveRequest);

    @POST("ProcessRequest")
    Call<EmpSearchOutput> getEmpSearch(@Body EmpSearchRequest empSearchRequest);

    @POST("ProcessRequest")
    Call<EmpImageOutput> getEmployeeImage(@Body ImageRequest imageRequest);

    @POST("ProcessRequest")
    Call<ScheduleSearchOutput> getScheduleSearch(@Body ScehduleSearchRequest scheduleSearchRequest);

    /**
     * Unlike the other saves, this one parses into CustomerSaveOutput, so its reply is read
     * through a different model.
     */
    @POST("ProcessRequest")
    Call<CustomerSaveOutput> postCustomerInformation(@Body CustomerSaveRequest customerSaveRequest);

    @POST("ProcessRequest")
    Call<SaveStatusOutput> appointmentSave(@Body AppointmentSaveRequest appointmentSaveRequest);

    @POST("ProcessRequest")
    Call<CustomerInfoOutput> getCustomerInformation(@Body CustomerInfoRequest customerInfoRequest);

    @POST("ProcessRequest")
    Call<ExistingCustSearchOutput> getExistingCustSearch(@Body ExistingCustomerSearchRequest existingCustomerSearchRequest);

    @POST("ProcessRequest")
    Call<CustomerListOutput> getListingDetails(@Body ListingRequest listingRequest);

    /**
     * Takes the same request type as getAllBankList but parses the reply into BankListTestOutput;
     * the declared return type, not the body class, decides how the reply is read.
     */
    @POST("ProcessRequest")
    Call<BankListTestOutput> getBankList(@Body BankListRequest bankListRequest);

    /**
     * Paired with getBankList: sends the same BankListRequest shape, with the response mapped to
     * BankListOutput instead.
     */
    @POST("ProcessRequest")
    Call<BankListOutput> getAllBankList(@Body BankListRequest bankListRequest);

    @POST("ProcessRequest")
    Call<SaveStatusOutput> saveLocationInfo(@Body SaveLocationRequest saveLocationRequest);

    @POST("ProcessRequest")
    Call<DashOutput> getDashRequest(@Body DashRequest dashRequest);

    @POST("ProcessRequest")
    Call<MailInformationOutput> getMailInformation(@Body MailInfoRequest mailInfoRequest);

    /**
     * Looks up a customer by id, parsing into its own output type separate from
     * getCustomerInformation.
     */
    @POST("ProcessRequest")
    Call<CustomerInfoByCustomerIdOutput> getCustomerInfoByCustomerId(@Body CustomerInfoByCustomerIdRequest customerInfoByCustomerIdRequest);

    /**
     * Resend and confirm use distinct request types but share SaveStatusOutput for the reply.
     */
    @POST("ProcessRequest")
    Call<SaveStatusOutput> resendOtp(@Body OtpRequest otpRequest);

    @POST("ProcessRequest")
    Call<SaveStatusOutput> cancelAppointment(@Body CancelAppointmentRequest cancelAppointmentRequest);

    /**
     * Last of the OTP pair; its body is an OtpConfirmRequest rather than the OtpRequest used for
     * resending.
     */
    @POST("ProcessRequest")
    Call<SaveStatusOutput> confirmOtp(@Body OtpConfirmRequest confirmRequest);
}
