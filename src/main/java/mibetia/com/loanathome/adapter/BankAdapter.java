/*
 * Spinner adapter that shows the parent bank names from a CustomerBankList list. It inflates a
 * fresh row_spinner row for both the closed view and the drop-down view, and tags each row with
 * the bank's parent id. The count and all lookups read the held list directly rather than
 * ArrayAdapter's own storage. The position-based getters return defaults when the list is empty or
 * the position is negative.
 */
package mibetia.com.loanathome.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.model.CustomerBankList;
import mibetia.com.loanathome.model.Request.BankListRequest;

import java.util.List;

public class BankAdapter extends ArrayAdapter<BankListRequest> {

    private Context mContext;

    /**
     * Public; getCount, the row builder and every getter read it directly.
     */
    public List<CustomerBankList> list;

    public BankAdapter(@NonNull Context context, @LayoutRes int resource,
                                   List<CustomerBankList> cusomerList) {
        super(context, resource);
        this.list = cusomerList;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomItem(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomItem(position, convertView, parent);
    }
    /**
     * Does not reuse convertView: each call inflates a new row for the given position.
     */
    private View getCustomItem(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        int layoutResource = R.layout.row_spinner;
        View row =  LayoutInflater.from(mContext).inflate(layoutResource, parent, false);
        TextView tvBankName = row.findViewById(R.id.bank_name_spinner_tv);
        tvBankName.setText(list.get(position).getParentBankName());
        row.setTag(list.get(position).getParentId());
        return row;
    }
    /**
     * Returns the index plus one of the first name match, and 0 when none matches; for names ["A",
     * "B"], "B" gives 2 and "C" gives 0.
     */
    public int getPosition(String value){

        for (int i=0;i<list.size();i++){
            if (list.get(i).getParentBankName().equals(value))
                return i+1;
        }
        return  0;
    }
    /**
     * The guards cover an empty list and negative positions only; a position at or past the list
     * size throws IndexOutOfBoundsException. Defaults are "" for text, "0" for the account number
     * and 0 for the id.
     */
    public String getBankName(int position){
        return (list.size()>0&&position>=0)? list.get(position).getParentBankName() : "";
    }
    public String getAccountNumber(int position){
        return (list.size()>0&&position>=0)? list.get(position).getAccountNumber() : "0";
    }
    public int getBankId(int position){
        return (list.size()>0&&position>=0)? list.get(position).getParentId() : 0;
    }

    public String getBankBranchName(int position) {
        return  (list.size()>0&&position>=0)? list.get(position).getbankBranchName() : "";
    }
    public String getBankIfsc(int position) {
        return  (list.size()>0&&position>=0)? list.get(position).getIfscCode() : "";
    }

}
