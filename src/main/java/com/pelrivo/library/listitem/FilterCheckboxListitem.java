/*
 * Renders a Flag as a tickable row in a filter list and keeps a local selected state that starts
 * as the flag's stored value. getView binds the row and caches its holder. toggle and setSelected
 * change only the local state, and toggle also updates the tick. updateDB then writes the local
 * state back into the Flag inside a Realm transaction. getView must run before toggle, because
 * toggle goes through the cached holder.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.location.Flag;

import io.realm.Realm;

/**
 * Diese Liste wird benutzt um die Filtermöglichkeit anzuzeigen.
 */
public class FilterCheckboxListitem implements IListItem {

    private static final String TAG = FilterCheckboxListitem.class.getSimpleName();
    /**
     * Holder of the row this item last bound; toggle updates the tick through it.
     */
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private Flag flag;
    private boolean isSelected;

    public FilterCheckboxListitem(Flag flag, LayoutInflater inflater) {
        this.inflater = inflater;
        this.flag = flag;
        this.isSelected = flag.isSelected();
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // The class check keeps a recycled row whose tag belongs to another item type from being
        // cast to this holder.
        if (convertView == null || convertView.getTag().getClass() != ViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_select_filter, null);
            this.viewHolder = new ViewHolder();
            this.viewHolder.text = (TextView) view.findViewById(R.id.listitem_filter_text);
            this.viewHolder.tick = (ImageView) view.findViewById(R.id.listitem_filter_tick);
            this.viewHolder.headerContainer = (LinearLayout) view.findViewById(R.id.listitem_filter_header);
            this.viewHolder.headerTitle = (TextView) view.findViewById(R.id.listitem_filter_header_title);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (FilterCheckboxListitem.ViewHolder) convertView.getTag();
        }
        // The tick is bound from the flag's stored state, not the local field, so a rebound row
        // shows a toggle only after updateDB has stored it.
        this.viewHolder.tick.setSelected(this.flag.isSelected());
        this.viewHolder.text.setText(this.flag.getName());
        // Rows at position 0 and position 2 show a header, with the local or the server filter
        // title. Every other row hides it with GONE so that a recycled header row does not keep
        // its header.
        if (position == 0) {
            this.viewHolder.headerTitle.setText(R.string.reporter_local_filter_header);
            this.viewHolder.headerContainer.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            this.viewHolder.headerTitle.setText(R.string.reporter_server_filter_header);
            this.viewHolder.headerContainer.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.headerContainer.setVisibility(View.GONE);
        }
        return view;
    }

    public boolean toggle() {
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(isSelected);
        return this.isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public Flag getFlag() {
        return flag;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * This method updates the Flag's selected state in Realm
     */
    public void updateDB() {
        // The Flag is changed inside executeTransaction because Realm lets managed objects be
        // modified only within a write transaction.
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                flag.setSelected(isSelected);
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Private klasse um die Items effektiver zu rendern.
     * <p/>
     * Beinhaltet die Felder die Abgefraget werden können.
     */
    private static class ViewHolder {
        String id;
        TextView text;
        ImageView tick;
        LinearLayout headerContainer;
        TextView headerTitle;
    }

}
