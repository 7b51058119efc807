/*
 * Lists employee search results and lets the user pick one. Each row shows an employee's code,
 * name, address, gender and state. Tapping the row's add button stores the chosen employee in
 * GlobalApplication and finishes the hosting activity, so the pick is handed back through that
 * shared object rather than through an activity result.
 */
package mibetia.com.loanathome.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.model.EmpItem;
import mibetia.com.loanathome.model.Result.EmpSearch.EmpSearchResultSet;

import java.util.List;

public class EmpSearchAdapter extends RecyclerView.Adapter<EmpSearchAdapter.myViewHolder> {

    private List<EmpSearchResultSet> empList;
    private Context context;
    private GlobalApplication globalApplication;

    public EmpSearchAdapter(Context context, List<EmpSearchResultSet> empSearchResultSet) {
        empList = empSearchResultSet;
        this.context = context;
        // The context must be an Activity, both for this cast and for finish() when an employee is
        // picked.
        this.globalApplication = (GlobalApplication) ((Activity) this.context).getApplication();
    }

    @Override
    public EmpSearchAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_emp_search, parent, false);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EmpSearchAdapter.myViewHolder holder, int position) {
        final EmpSearchResultSet empSearchResultSet = empList.get(position);
        holder.empCode.setText(empSearchResultSet.getEMPCODE());
        holder.empName.setText(empSearchResultSet.getEMPNAME());
        holder.address.setText(empSearchResultSet.getADDRESS());
        holder.gender.setText(empSearchResultSet.getGENDER());
        holder.state.setText(empSearchResultSet.getSTATE());
        // The employee id is kept as the row view's tag.
        holder.itemView.setTag(empSearchResultSet.getEMPID());

        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The pick copies id, name and code, in that order, into an EmpItem and overwrites
                // the shared employee slot, which CustomerListAdapter resets to all-null before
                // opening ActivityApproved. Finishing then closes the search screen.
                EmpItem empItem = new EmpItem(empSearchResultSet.getEMPID(), empSearchResultSet.getEMPNAME(), empSearchResultSet.getEMPCODE());
                globalApplication.setEmpData(empItem);
                ((Activity) context).finish();

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null result list counts as empty, for example when the search returned no list at all.
        return (null == empList ? 0 : empList.size());
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        TextView empCode, empName, gender, address, state;
        ImageView addImage;
        CardView cardView;

        myViewHolder(View itemView) {
            super(itemView);
            empCode = itemView.findViewById(R.id.emp_code);
            addImage = itemView.findViewById(R.id.add_btn);
            empName = itemView.findViewById(R.id.emp_name);
            address = itemView.findViewById(R.id.address);
            gender = itemView.findViewById(R.id.gender);
            state = itemView.findViewById(R.id.state);
            cardView = itemView.findViewById(R.id.card_view);

        }
    }
}
