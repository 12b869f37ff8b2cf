/*
 * Fills a list of User rows below a search header that can be tapped, and passes row and header
 * taps to the listener given at construction. A letter heading shows only above the first user of
 * each first-letter group. convert finds that row by asking getPositionForSection for the group's
 * first data index. The header sits ahead of the data, so convert subtracts one from the row
 * position before it compares.
 */
package com.example.apolloyun.chat.view.friends.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calmeto.utils.CircleImageView;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.example.apolloyun.chat.R;
import com.example.apolloyun.chat.util.GlideLoadUtil;

public class SortAdapter extends RecyclerAdapter<User>{
    private OnItemClickListener listener;
    public interface OnItemClickListener{
        void onItemClickListener(int position,String uid,String name,String sn_id,String mobile,String avartar);
        void onHeaderClickListener();
    }
    public SortAdapter(Context context, OnItemClickListener listener) {
        super(context, R.layout.item);
        // The listener is set before addHeader runs because the header's click handler calls it.
        // If the listener is null, every header or row tap throws.
        this.listener = listener;
        addHeader();
    }

    public void addHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.item_header,null);
        LinearLayout ll_search = header.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClickListener();
            }
        });
        addHeaderView(header);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, final User item, final int position) {
        // Example: the data is [Amy, Alan, Bob] at positions 1, 2 and 3. Section "A" maps to index
        // 0, so position 1 shows "A" and position 2 hides its heading. Bob's section maps to index
        // 2, so position 3 shows "B".
        if (position - 1 == getPositionForSection(item.getFirstLetter())) {
            helper.setVisible(R.id.catalog,true);
            helper.setText(R.id.catalog, item.getFirstLetter().toUpperCase());
        } else {
            helper.setVisible(R.id.catalog,false);
        }
        GlideLoadUtil.loadWithDefault(context, helper.<CircleImageView>getView(R.id.img_photo), item.getAvatar());
        helper.setText(R.id.tv_name, item.getName());
        // The handler captures this call's position and item, so each tap reports the values bound
        // when the row was last converted.
        helper.setTag(R.id.ll_content,position).setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(position,item.getUid(),item.getName(),item.getSn_id(),item.getMobile(),item.getAvatar());
            }
        });
    }

    /**
     * Scans the data in order and returns the first index whose first letter matches, ignoring
     * case, or -1 if none matches. The section must not be null, because equalsIgnoreCase is
     * called on it.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < data.size(); i++) {
            if (section.equalsIgnoreCase(data.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }


}
