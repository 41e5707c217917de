/*
 * Flattens grouped area codes into one RecyclerView list in which each group gives a letter header
 * followed by its country rows. The constructor runs buildItems, which fills mItems and keys.
 * getItemViewType returns the enum ordinal stored in each entry, onCreateViewHolder picks the
 * layout from it, and onBindViewHolder fills the matching holder. Tapping a country row passes its
 * int country code to the listener set with setOnItemClickListener. findPositionByKey turns a
 * group key into the position of that group's header.
 */
package com.pelnetra.app.ball.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AreaCodeEntity;
import com.pelnetra.app.ball.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact adapter
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 所有条目集合（有字母的 + 联系人）
     */
    public List<ContactEntity> mItems;

    public OnItemClickListener listener;
    /**
     * Group keys in areaCodes order; findPositionByKey uses them only as a membership test before
     * scanning mItems.
     */
    public List<String> keys;//记录所有key
    public LayoutInflater inflater;
    public Context context;
    /**
     * The ordinals, 0 for headers and 1 for country rows, are stored in each ContactEntity and
     * served as view types.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    public List<AreaCodeEntity.ListBean> areaCodes;

    /**
     * areaCodes must be non-null because buildItems iterates it right here; items are built only
     * once, so later edits to that list do not reach mItems.
     */
    public ContactAdapter(Context context, List<AreaCodeEntity.ListBean> areaCodes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.areaCodes = areaCodes;
        buildItems();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getmType();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header holders show the group key, which buildItems stored in the English name slot.
        if (holder instanceof CharacterHolder) {
            //这里是有字母的条目
            ContactEntity item = mItems.get(position);
            ((CharacterHolder) holder).characterText.setText(item.getInfo().getEnName());
        } else if (holder instanceof ContactHolder) {
            //这里是联系人条目
            ContactHolder mholder = (ContactHolder) holder;
            ContactEntity item = mItems.get(position);
            // Row text joins the Chinese name, the English name and the country code, with two
            // spaces between each.
            mholder.countryCodeText.setText(
                    item.getInfo().getZhName() +
                            "  " +
                            item.getInfo().getEnName() +
                            "  " +
                            item.getInfo().getCountryCode()
            );
            mholder.countryCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // Reads the entry again by the position captured at bind time.
                        listener.onItemClick(mItems.get(position).getInfo().getCountryCode());
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(inflater.inflate(R.layout.item_character, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.item_contact, parent, false));
    }

    /**
     * 找出所有的item条目
     */
    private void buildItems() {
        // For areaCodes [A:[x,y], B:[z]] the loop yields header A at 0, x at 1, y at 2, header B
        // at 3 and z at 4; a group with an empty value list still gets its header.
        mItems = new ArrayList<>();
        keys=new ArrayList<>();
        for (int i=0;i<areaCodes.size();i++) {
            String key = areaCodes.get(i).getKey();
            // Each header is added before its rows and stores the key as the English name, with an
            // empty Chinese name and code 0, so findPositionByKey can match it by English name.
            keys.add(key);
            //有字母的条目
            mItems.add(new ContactEntity(new ContactEntity.CodeInfo(
                    key,
                    "",
                    0
            ), ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
            //联系人条目
            for(int j = 0; j<areaCodes.get(i).getValue().size(); j++){
                // Country rows copy the English name, Chinese name and code of each value entry,
                // in list order.
                mItems.add(new ContactEntity(new ContactEntity.CodeInfo(
                        areaCodes.get(i).getValue().get(j).getEn(),
                        areaCodes.get(i).getValue().get(j).getZh(),
                        areaCodes.get(i).getValue().get(j).getCountryCode()
                ), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()));
            }

        }
    }

    /**
     * Returns the index of the first item whose English name equals key, so with the example above
     * "B" gives 3; a key absent from keys returns -1 without scanning.
     */
    public int findPositionByKey(String key) {
        if (keys.contains(key)){
            for (int i=0;i<mItems.size();i++){
                if (mItems.get(i).getInfo().getEnName().equals(key)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 有字母的条目
     */
    public static class CharacterHolder extends RecyclerView.ViewHolder {
        public TextView characterText;

        public CharacterHolder(View itemView) {
            super(itemView);
            characterText = itemView.findViewById(R.id.tv_character);
        }
    }

    /**
     * 联系人条目
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {
        public TextView countryCodeText;
        public LinearLayout countryCodeLayout;

        public ContactHolder(View itemView) {
            super(itemView);
            countryCodeText = itemView.findViewById(R.id.tv_country_Code);
            countryCodeLayout=itemView.findViewById(R.id.ll_country_code);

        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int countryCode);
    }

}
