/*
 * Binds salary request entries to RecyclerView rows, one row per list element. The list is held by
 * reference, not copied, so the owner changes it and then calls notifyDataSetChanged. Each bind
 * reads the date, type, amount and status of the element at that position.
 */
package com.privaza.salary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privaza.driver.R;
import com.privaza.models.salary.SalaryRequest;

import java.util.List;

public class SalaryRequestAdapter extends RecyclerView.Adapter<SalaryRequestAdapter.RequestViewHolder> {


    private Context mContext;
    public List<SalaryRequest.Info> requestList;

    public SalaryRequestAdapter(Context mContext, List<SalaryRequest.Info> requestList) {
        this.mContext = mContext;
        // Stored as given, so later changes to the caller's list appear after a notify call.
        this.requestList = requestList;
    }


    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RequestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_salary_request_list, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int i) {

        // Reads the element at position i on each bind; a null field shows as an empty label.
        holder.txt_date.setText(requestList.get(i).getCreatedDate());
        holder.txt_type.setText(requestList.get(i).getRequestType());
        holder.amount.setText(requestList.get(i).getAmount());
        holder.txt_status.setText(requestList.get(i).getStatus());


    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so a list cleared before a notify reports zero rows.
        return  requestList.size();
    }

    /**
     * Finds the four row TextViews once per inflated row, so binds do not search the view tree
     * again.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder{

        private TextView txt_date,txt_type,amount,txt_status;

        public RequestViewHolder(View itemView) {
            super(itemView);

            txt_status = itemView.findViewById(R.id.txt_status);
            amount = itemView.findViewById(R.id.amount);
            txt_type = itemView.findViewById(R.id.txt_type);
            txt_date = itemView.findViewById(R.id.txt_date);
        }
    }
}
