/*
 * Shows schedule search results in a RecyclerView, one row per result inflated from the schedule
 * search row layout. onCreateViewHolder inflates a row, and its holder looks up six text views
 * once. onBindViewHolder then fills those views from the result at the given position, passing the
 * appointment date through AccountHelper's server date reformatting. The adapter keeps a reference
 * to the list it was given, not a copy, so changes to that list show only after the adapter is
 * notified.
 */
package mibetia.com.loanathome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.model.Result.ScheduleSearch.ScheduleSearchResultSet;

import java.util.List;

public class ScheduleSearchAdapter extends RecyclerView.Adapter<ScheduleSearchAdapter.myViewHolder>{
    /**
     * Kept by reference and may be null; getItemCount treats null as zero rows, so
     * onBindViewHolder never reads a null list.
     */
    private List<ScheduleSearchResultSet> scheduleList;

    public ScheduleSearchAdapter(List<ScheduleSearchResultSet> scheduleList){
        this.scheduleList = scheduleList;
    }
    @Override
    public ScheduleSearchAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_search, parent, false);
        return new ScheduleSearchAdapter.myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleSearchAdapter.myViewHolder holder, int position) {

        ScheduleSearchResultSet scheduleSearchResultSet = scheduleList.get(position);

        holder.appointmentDate.setText(AccountHelper.reFormatDateFromServer(scheduleSearchResultSet.getAPPOINTMENTDATE()));
        holder.stfEmpCode.setText(scheduleSearchResultSet.getEMPCODE());
        holder.stfEmpName.setText(scheduleSearchResultSet.getPREFERREDNAME());
        holder.custName.setText(scheduleSearchResultSet.getCUSTOMERNAME());
        holder.place.setText(scheduleSearchResultSet.getADDRESS1());
        holder.pinCode.setText(scheduleSearchResultSet.getPINCODE());
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so an adapter created with no data shows an empty list
        // instead of throwing.
        return scheduleList == null? 0 :scheduleList.size();
    }

    /**
     * Caches the six views found once per inflated row, so binding a recycled row only sets text.
     */
    class myViewHolder extends RecyclerView.ViewHolder {
        TextView appointmentDate,stfEmpCode,stfEmpName,custName,place,pinCode;
        myViewHolder(View itemView) {
            super(itemView);
            appointmentDate = itemView.findViewById(R.id.appointment_date);
            stfEmpCode = itemView.findViewById(R.id.stf_emp_code);
            stfEmpName = itemView.findViewById(R.id.stf_emp_name);
            custName = itemView.findViewById(R.id.customer_name);
            place = itemView.findViewById(R.id.place);
            pinCode = itemView.findViewById(R.id.pin_code);
        }
    }
}
