/*
 * Positions below the number of ads are ads, and the rest are promotions. onCreateViewHolder binds
 * ButterKnife into the adapter's own fields, then copies those views straight into a new holder,
 * so the fields only ever point at the latest row inflated. onBindViewHolder fills a row, shows
 * the section header only on the first row of each section, and sets the switch without firing an
 * event. It then attaches a listener that reports the entity's id and new state to that section's
 * callback.
 */
package com.rensafen.zhushou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.res.AdvertisingListRes.DataEntity.AdvisesEntity;
import com.rensafen.zhushou.bean.res.AdvertisingListRes.DataEntity.GeneralizesEntity;
import com.evlavio.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads, then the promotions, each section under its title; every row has a switch that reports
 * the user's change through the section's callback.
 */
public class AdvertisingAdapter extends RecyclerView.Adapter<AdvertisingAdapter.ViewHolder> {
    /**
     * Filled by the committed AdvertisingAdapter_ViewBinding for each new row, then kept by its
     * holder.
     */
    @BindView(R.id.tv_generalizes_name)
    TextView tvGeneralizesName;
    /**
     * The row's on/off switch.
     */
    @BindView(R.id.sb_use_listener)
    SwitchButton sbUseListener;
    /**
     * The section header; the holder looks up its name text inside it.
     */
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;

    private final AdvertisingCallBack mAdvertisingCallBack;
    private final GeneralizesCallBack mGeneralizesCallBack;
    /**
     * The caller's lists are copied, so later changes to them reach the adapter only through
     * setData.
     */
    private final List<AdvisesEntity> mAdvises = new ArrayList<>();
    private final List<GeneralizesEntity> mGeneralizes = new ArrayList<>();

    public AdvertisingAdapter(AdvertisingCallBack advertisingCallBack, GeneralizesCallBack generalizesCallBack) {
        mAdvertisingCallBack = advertisingCallBack;
        mGeneralizesCallBack = generalizesCallBack;
    }

    /**
     * Whether an entity's status means switched on ("Y").
     */
    public static boolean isOpen(String status) {
        return BaseBean.equalsY(status);
    }

    public void setData(List<AdvisesEntity> advises, List<GeneralizesEntity> generalizes) {
        mAdvises.clear();
        // A null list throws NullPointerException from addAll.
        mAdvises.addAll(advises);
        mGeneralizes.clear();
        mGeneralizes.addAll(generalizes);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertising, parent, false);
        // This fills the adapter's fields, which the next line copies at once, before another
        // row's binding overwrites them.
        ButterKnife.bind(this, v);
        return new ViewHolder(v, tvTitle, tvGeneralizesName, sbUseListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 ads and 2 promotions, position 4 is a promotion with index 1.
        final boolean isAdvise = position < mAdvises.size();
        int index = isAdvise ? position : position - mAdvises.size();
        final String id;
        String status;
        if (isAdvise) {
            AdvisesEntity entity = mAdvises.get(index);
            id = entity.getAdviseId();
            status = entity.getStatus();
            holder.name.setText(entity.getName());
        } else {
            GeneralizesEntity entity = mGeneralizes.get(index);
            id = entity.getGeneralizeId();
            status = entity.getStatus();
            holder.name.setText(entity.getName());
        }
        // The header shows at index 0 of each section, at positions 0 and 3 in that example. With
        // no ads, position 0 carries the promotions header.
        holder.title.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        holder.titleName.setText(isAdvise ? R.string.advise_section : R.string.generalize_section);
        // Setting the state without an event keeps the listener left from the row's earlier
        // binding from reporting a change for the old id.
        holder.switchButton.setCheckedImmediatelyNoEvent(isOpen(status));
        // This replaces the earlier binding's listener, so a recycled row reports only its current
        // entity.
        holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isAdvise and id are captured from this binding.
                if (isAdvise) {
                    mAdvertisingCallBack.adviertisingStatusChange(id, isChecked);
                } else {
                    mGeneralizesCallBack.GeneralizesStatusChange(id, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ads and promotions share one run of positions, with the ads first.
        return mAdvises.size() + mGeneralizes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout title;
        final TextView titleName;
        final TextView name;
        final SwitchButton switchButton;

        ViewHolder(View itemView, LinearLayout title, TextView name, SwitchButton switchButton) {
            super(itemView);
            this.title = title;
            // The header's name text is looked up inside the header.
            this.titleName = (TextView) title.findViewById(R.id.tv_title_name);
            this.name = name;
            this.switchButton = switchButton;
        }
    }

    /**
     * Receives an ad's id and the switch's new state when the user flips it.
     */
    public interface AdvertisingCallBack {
        void adviertisingStatusChange(String idStr, boolean isChecked);
    }

    /**
     * Receives a promotion's id and the switch's new state when the user flips it.
     */
    public interface GeneralizesCallBack {
        void GeneralizesStatusChange(String idStr, boolean isChecked);
    }
}
