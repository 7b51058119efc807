package mibetia.com.loanathome.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.ApiHelper;
import mibetia.com.loanathome.helper.LocationProvider;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.Result.CustomerList.CustomerListResultSet;

import java.util.List;

/**
 * Lists the loan disbursed, withdrawn and to-branch requests. Rows show what CustomerListAdapter
 * rows show, plus the row's status when a status list is given. A long press offers the status
 * update of the trip: next customer or go to branch from the disbursed and withdrawn lists,
 * reached branch from the to-branch list.
 */
public class OTPConfirmedAdapter extends RecyclerView.Adapter<OTPConfirmedAdapter.myViewHolder> {

    private List<CustomerListResultSet> resultSet;
    /**
     * Runs parallel to resultSet, one status id per row. It is null for the to-branch list.
     */
    private List<String> mListStatusId;
    private Context mContext;
    private String mFromFragment;

    /**
     * The context must be an Activity, as ApiHelper casts it when a status update is posted.
     */
    public OTPConfirmedAdapter(Context context, String fromFragment, List<String> listStatusId, List<CustomerListResultSet> resultSet) {
        mContext = context;
        mFromFragment = fromFragment;
        mListStatusId = listStatusId;
        this.resultSet = resultSet;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.otp_confirmed_row, parent, false);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        CustomerListResultSet customerListResultSet = resultSet.get(position);
        holder.custName.setText(customerListResultSet.getCustomerName());
        holder.unitName.setText(customerListResultSet.getUnitName());
        holder.unitCode.setText(customerListResultSet.getUnitCode());
        holder.requestDate.setText(AccountHelper.reFormatOnlyDateFromServer(customerListResultSet.getRequestDate()));
        holder.empMobile.setText(customerListResultSet.getMobileNumber());
        holder.pinCode.setText(customerListResultSet.getPinCode());

        if (mListStatusId != null) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(getStatusText(mListStatusId.get(position)));
        } else {
            holder.status.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showStatusUpdate();
                return true;
            }
        });
    }

    /**
     * Status "6" is a disbursed loan. Withdrawals are saved as "8" by the customer and "7" by the
     * staff.
     */
    private String getStatusText(String statusId) {
        if (statusId.equals("6")) {
            return mContext.getString(R.string.loan_disbursed);
        } else if (statusId.equals("8")) {
            return mContext.getString(R.string.status_cust_withdrawal);
        }
        return mContext.getString(R.string.status_stf_dishonoured);
    }

    /**
     * The choices and their stages depend on the list: the to-branch list offers stage 6 only.
     */
    private void showStatusUpdate() {
        final String[] stages;
        String[] choices;
        if (mFromFragment.equals(mContext.getString(R.string.fragment_to_branch))) {
            stages = new String[]{"6"};
            choices = new String[]{mContext.getString(R.string.reached_branch)};
        } else {
            stages = new String[]{"4", "5"};
            choices = new String[]{mContext.getString(R.string.next_customer), mContext.getString(R.string.go_to_branch)};
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.update_status)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postStatus(stages[which]);
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    /**
     * Posts the current position for the trip's stored appointment, with the same offset string
     * as the stage 3 post. With no known position only a toast is shown.
     */
    private void postStatus(String nextStage) {
        Location currentLocation = LocationProvider.getInstance().getCurrentLocation();
        if (currentLocation != null) {
            ApiHelper api = new ApiHelper(mContext);
            api.postStaffLocation(String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), "+00 00:00:00.000000", MyPreference.getLahAppointmentId(mContext), nextStage);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return (null == resultSet ? 0 : resultSet.size());
    }

    class myViewHolder extends RecyclerView.ViewHolder {
        TextView custName, unitName, unitCode, requestDate, empMobile, pinCode, status;

        myViewHolder(View itemView) {
            super(itemView);
            custName = itemView.findViewById(R.id.cust_name);
            unitName = itemView.findViewById(R.id.unit_name);
            unitCode = itemView.findViewById(R.id.unit_code);
            requestDate = itemView.findViewById(R.id.request_date);
            empMobile = itemView.findViewById(R.id.emp_mobile);
            pinCode = itemView.findViewById(R.id.pin_code);
            status = itemView.findViewById(R.id.tv_status);
        }
    }
}
