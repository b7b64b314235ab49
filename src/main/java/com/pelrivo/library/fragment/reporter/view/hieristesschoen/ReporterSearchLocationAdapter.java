/*
 * Lists Address entries in Android's one-line row layout, showing each as its locality and country
 * name separated by a comma, in black text.
 */
package com.pelrivo.library.fragment.reporter.view.hieristesschoen;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ReporterSearchLocationAdapter extends ArrayAdapter<Address> {

    public ReporterSearchLocationAdapter(Context context, List<Address> adresses) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, adresses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A missing locality or country appears as the text null, as in "null, Germany".
        String region = getItem(position).getLocality() + ", " + getItem(position).getCountryName();

        // A row is inflated only when no recycled view is passed in; otherwise the recycled row is
        // given the new label.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(region);
        tv.setTextColor(getContext().getResources().getColor(android.R.color.black));

        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

}
