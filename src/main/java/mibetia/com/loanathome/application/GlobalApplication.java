/*
 * Holds app-wide state for the life of the process and starts crash reporting and location setup
 * when the process is created. onCreate registers Crashlytics through Fabric first. It then
 * configures the shared LocationProvider only if every permission in the permissions array is
 * already granted; otherwise no location setup happens here. configureLocationProvider is public
 * and can be called from elsewhere later. The remaining fields are plain holders that screens set
 * and read through the getters and setters, and each is null until its setter runs.
 */
package mibetia.com.loanathome.application;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import mibetia.com.loanathome.helper.LocationProvider;
import mibetia.com.loanathome.model.CustomerBankList;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.EmpItem;
import mibetia.com.loanathome.model.Result.MailInfo.MailInformationResultSet;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class GlobalApplication extends Application {

    MailInformationResultSet mailInformationResultSet;
    List<CustomerBankList> customerBankList;
    CustomerProfile customerProfile;
    /**
     * Only fine location is listed; checkPermissions requires each entry here to be granted before
     * the location provider is configured.
     */
    String[] permissions= new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION};

    EmpItem empItem;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        // An Application cannot ask the user for permissions itself, so when a grant is missing
        // the location step is skipped here.
        if (checkPermissions()) {
          configureLocationProvider();
        }
    }

    public void configureLocationProvider(){
        LocationProvider locationProvider = LocationProvider.getInstance();
        locationProvider.configureIfNeeded(this);
    }

    public MailInformationResultSet getMailInformationResultSet() {
        return mailInformationResultSet;
    }

    public void setMailInformationResultSet(MailInformationResultSet mailInformationResultSet) {
        this.mailInformationResultSet = mailInformationResultSet;
    }

    public List<CustomerBankList> getCustomerBankList() {
        return customerBankList;
    }

    public void setCustomerBankList(List<CustomerBankList> customerBankList) {
        this.customerBankList = customerBankList;
    }

    public CustomerProfile getCustomerProfile() {
        return customerProfile;
    }

    public void setCustomerProfile(CustomerProfile customerProfile) {
        this.customerProfile = customerProfile;
    }

    public void setEmpData(EmpItem empItem){
        this.empItem = empItem;
    }

    public EmpItem getEmpItem() {
        return empItem;
    }


    /**
     * Collects every listed permission that is not yet granted and returns true only when none are
     * missing; with fine location denied, the list holds one entry and the result is false.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        return listPermissionsNeeded.isEmpty();
    }
}
