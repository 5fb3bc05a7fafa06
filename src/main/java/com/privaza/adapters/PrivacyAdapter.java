/*
 * Feeds privacy questions and answers into a list view through BaseAdapter, recycling row views
 * through a ViewHolder stored in each view's tag. getView inflates custom_privacy only when no
 * view is offered for reuse. It then writes "id. question" and the answer into the row and applies
 * the bold and regular Karla typefaces from the FontTypefaces given to the constructor.
 */
package com.privaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.models.Privacy;
import com.privaza.utils.DriverUtils;

import java.util.List;

public class PrivacyAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    Context mContext;
    List<Privacy> listPrivacy;
    FontTypefaces fontTypeFaces;

    public PrivacyAdapter(Context mContext, List<Privacy> listPrivacy, FontTypefaces fontTypeFaces) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listPrivacy = listPrivacy;
        this.fontTypeFaces = fontTypeFaces;
    }


    @Override
    public int getCount() {
        return listPrivacy.size();
    }

    @Override
    public Object getItem(int position) {
        return listPrivacy.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index of the first element equal to this item, so equal duplicates share
        // the first one's id; for distinct items it equals the position.
        return listPrivacy.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        getItemViewType(position);
        ViewHolder mViewHolder;
        // A null convertView means no recycled row is available. The new holder is stored as the
        // view's tag so later calls with that view reuse its looked-up TextViews instead of
        // searching the layout again.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mLayoutInflater.inflate(R.layout.custom_privacy, parent, false);

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // For example, an item with id 3 and the question "What is collected?" shows "3. What is
        // collected?".
        mViewHolder.tvQuestion.setText(listPrivacy.get(position).getPrivacyId() + ". " + listPrivacy.get(position).getPrivacyQuestion());
        mViewHolder.tvAnswer.setText(listPrivacy.get(position).getPrivacyAnswer());

        // Typefaces are set again on every bind, including for reused rows.
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), mViewHolder.tvAnswer);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), mViewHolder.tvQuestion);

        return convertView;
    }


    private class ViewHolder {
        TextView tvQuestion, tvAnswer;

        public ViewHolder(View mView) {

            tvQuestion = mView.findViewById(R.id.tvQuestion);
            tvAnswer = mView.findViewById(R.id.tvAnswer);
        }
    }
}
