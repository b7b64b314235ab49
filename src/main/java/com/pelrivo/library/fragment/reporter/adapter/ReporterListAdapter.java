/*
 * Fills the rows of a reporter overview list from Location items. getView inflates a row only when
 * no recycled view is given and keeps its looked-up child views in a ViewHolder stored as the
 * view's tag, so recycled rows skip the lookups.
 */
package com.pelrivo.library.fragment.reporter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.server.Location;

import java.util.List;

public class ReporterListAdapter extends ArrayAdapter<Location> {
    private static final String TAG = "ReporterListAdapter";

    public ReporterListAdapter(Context context, int resource, List<Location> items) {
        super(context, resource, items);
    }

    private ViewHolder initializeViewHolder(View view) {
        ViewHolder holder = new ViewHolder();

        holder.tv_author = (TextView) view.findViewById(R.id.tv_author);
        holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.iv_preview = (ImageView) view.findViewById(R.id.iv_preview);
        holder.iv_video = (ImageView) view.findViewById(R.id.iv_video);

        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        Location item = getItem(position);
        ViewHolder holder;

        // A fresh row has its five child views looked up once; a recycled row gets them back from
        // the holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.listitem_reporter_overview, parent, false);
            holder = initializeViewHolder(convertView);
        } else {
            //Get view holder for existing view
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setTag(holder);

        // For a null item the row is returned without its texts or images being set.
        if(item != null){
            holder.tv_author.setText(item.getUser_name());
            holder.tv_title.setText(item.getTitle());
            holder.tv_date.setText(item.getDateTime());
            // The preview image is loaded through the Application helper, with the list
            // placeholder in place until it arrives.
            Application.getInstance().glideInImage(getContext(), item.getImageURL(), Application.getResourceHelper().getListPlaceholder(getContext()), holder.iv_preview);
            // INVISIBLE rather than GONE keeps the video icon's space in the layout, so rows with
            // and without video line up.
            holder.iv_video.setVisibility(item.hasVideo() ? View.VISIBLE : View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one row's child views so getView can reuse them for recycled rows.
     */
    private static class ViewHolder{
        public TextView tv_author;
        public TextView tv_title;
        public TextView tv_date;
        public ImageView iv_preview;
        public ImageView iv_video;
    }
}
