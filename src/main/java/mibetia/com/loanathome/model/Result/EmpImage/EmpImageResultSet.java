/*
 * Carries one employee photo path that Gson reads from the JSON key PHOTO_PATH; the accessors only
 * read and write that single field.
 */
package mibetia.com.loanathome.model.Result.EmpImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpImageResultSet {

    @Expose
    @SerializedName("PHOTO_PATH")
    private String photoPath;

    public String getPHOTOPATH() {
        return photoPath;
    }

    public void setPHOTOPATH(String photoPath) {
        this.photoPath = photoPath;
    }
}
