/*
 * Renders a scan history list of ScanRecord rows: goods name, formatted scan time, a dealer line,
 * a product image loaded through Universal Image Loader, and a report or details entry. Tapping
 * that entry opens a screen through ReportOrDetailsListener. Rows are grouped by date, so a row
 * shows its date header only when the record above has a different formatted date. Only the last
 * row shows the bottom layout. After setItems replaces the list, the adapter must be notified for
 * the list to redraw.
 */
package com.calvotix.customer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ScanRecord> items;
    Context context;

    /**
     * Both constructors take the process-wide ImageLoader singleton; it must already be
     * initialised with a configuration before displayImage is called.
     */
    protected ImageLoader imageLoader;
    private class HistoryHolder {
        TextView nameText;
        TextView timeText;
        TextView queryTimeText;
        TextView dealerText;
        ImageView resultImage;
        ImageView reportIcon;
        TextView detailsText;
        LinearLayout timeLayout;
        LinearLayout underLayout;
        LinearLayout reportLayout;
    }

    /**
     * Without an item list the count stays zero until setItems is called.
     */
    public HistoryListAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;

        imageLoader=ImageLoader.getInstance();
    }

    public HistoryListAdapter(Context ctx, List<ScanRecord> items) {
        this.items = items;
        inflater = LayoutInflater.from(ctx);
        context = ctx;

        imageLoader=ImageLoader.getInstance();
    }

    public void setItems(List<ScanRecord> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // This is a bounds-checked lookup returning null outside the list, which the header check
        // relies on for row 0, where i - 1 is -1.
        return items != null && i>=0 && i<getCount() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistoryHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.history_list_item_new, null);
            holder = new HistoryHolder();
            holder.nameText = (TextView)view.findViewById(R.id.history_goods_name);
            holder.timeText = (TextView)view.findViewById(R.id.history_goods_time);
            holder.queryTimeText = (TextView)view.findViewById(R.id.list_query_time);
            holder.dealerText = (TextView)view.findViewById(R.id.history_goods_dealer);
            holder.resultImage = (ImageView)view.findViewById(R.id.result_img);
            holder.reportIcon = (ImageView)view.findViewById(R.id.history_goods_report);
            holder.timeLayout = (LinearLayout)view.findViewById(R.id.list_time_layout);
            holder.underLayout = (LinearLayout)view.findViewById(R.id.list_under_layout);
            holder.reportLayout = (LinearLayout)view.findViewById(R.id.history_report_layout);
            holder.detailsText = (TextView)view.findViewById(R.id.history_details);

            // The holder is stored in the tag so recycled rows reuse the looked-up child views.
            view.setTag(holder);
        } else {
            holder = (HistoryHolder)view.getTag();
        }

        ScanRecord item = (ScanRecord)getItem(i);
        String name = item.getGoodsName();
        holder.nameText.setText(name);
        String time = DateUtils.formatTime(item.getScanTime());
        holder.timeText.setText(time);

        // 同一日期的记录只显示一次日期标题
        String queryTime = DateUtils.formatDate(item.getScanTime()) + " " + DateUtils.formatDate(DateUtils.toDate(item.getScanTime()));
        // A row shows its header unless the row above it is of the same date. Row 0 always
        // shows its header.
        ScanRecord above = (ScanRecord)getItem(i - 1);
        // For example, records at 09:00 and 18:00 on one date produce two rows, and the second
        // hides its header; the next row of a later date shows it again.
        holder.timeLayout.setVisibility(above != null && DateUtils.formatDate(above.getScanTime()).equals(DateUtils.formatDate(item.getScanTime())) ? View.GONE : View.VISIBLE);

        // The header text is set even when hidden, so a recycled view shows correct text if a
        // later bind makes it visible.
        holder.queryTimeText.setText(queryTime);

        String dealer = "正品在" + item.getDealerName();
        holder.dealerText.setText(dealer);

        // 正品图片
        String resultUrl = item.getImageUrl();
        // The default goods image is shown while loading, for an empty URL and on failure, with
        // memory and disk caching and RGB_565 decoding sampled down by powers of two.
        this.imageLoader.displayImage(resultUrl, holder.resultImage, buildDisplayOptions(R.drawable.goods_imag_default));

        // 是否举报或查看报告
        int status = item.getReported();
        // Status 0 gets the report button and report text, and any other value gets the reported
        // icon and details text. The same status is handed to the click listener bound just below,
        // so the label and the screen it opens always agree; a new listener per bind keeps
        // recycled rows tied to the record now shown.
        if (status == 0) {
            holder.reportIcon.setBackgroundResource(R.drawable.report_btn_selector);
            holder.detailsText.setText(context.getResources().getString(R.string.dialog_report_btn));
        } else {
            holder.reportIcon.setBackgroundResource(R.drawable.reported_img);
            holder.detailsText.setText(context.getResources().getString(R.string.history_details));
        }

        // 点击举报或入口报告
        holder.reportLayout.setOnClickListener(new ReportOrDetailsListener(this, status, item));

        // Only the last row shows the bottom layout.
        if (i == (getCount() - 1)) {
            // Both branches set visibility because a recycled view may come from what was
            // previously the last row.
            holder.underLayout.setVisibility(View.VISIBLE);
        } else {
            holder.underLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Options are built anew for each call; the one resource id serves as stub, empty-URI and
     * failure image.
     */
    private DisplayImageOptions buildDisplayOptions(int resId) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(resId)
                .cacheInMemory(true).cacheOnDisc(true).showStubImage(resId)
                .showImageOnFail(resId).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
    }



}
