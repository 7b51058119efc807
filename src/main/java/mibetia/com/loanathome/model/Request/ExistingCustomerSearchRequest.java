/*
 * Holds the parameters of a paged customer search as private string fields, which Gson writes
 * under the upper-case JSON keys given by @SerializedName. Callers fill it through setters only,
 * since no getters exist, and then pass the whole object to a serializer.
 */
package mibetia.com.loanathome.model.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExistingCustomerSearchRequest {


    @SerializedName("CUSTOMERNAME")
    @Expose
    private String customerName;
    @SerializedName("MethodName")
    @Expose
    private String MethodName;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("BRANCHID")
    @Expose
    private String branchId;
    @SerializedName("CUSTOMERCODE")
    @Expose
    private String customerCode;
    /**
     * Page size and page index are strings, not numbers, so Gson writes them as quoted values such
     * as "10" rather than 10.
     */
    @SerializedName("ROWSPERPAGE")
    @Expose
    private String rowsPerPage;
    @SerializedName("PAGEINDEX")
    @Expose
    private String pageIndex;
    @SerializedName("MOBILE")
    @Expose
    private String mobile;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setRowsPerPage(String rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
