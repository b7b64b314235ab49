/*
 * Shows the imprint. At view creation it reads the first Realm Text whose type is "imprint", puts
 * its t value in the header and renders its s value as HTML with tappable links. Without such a
 * record, the inflated layout is returned unchanged. Becoming visible sends a tracking event.
 */
package com.pelrivo.library.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.tools.library.widgets.IFragmentState;

public class ImprintFragment extends Fragment implements IFragmentState
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_imprint, container, false);

        Text data = KonsoleDataManager.getInstance().getRealm().where(Text.class).equalTo("type", "imprint").findFirst();
        if(data != null)
        {
            TextView textviewHeaderTitle = (TextView) layout.findViewById(R.id.imprint_header_title);
            textviewHeaderTitle.setText(data.getT());
            TextView textView = (TextView) layout.findViewById(R.id.imprint_text);

            // From API 24 the overload with flags is used, with 0 (legacy mode); older versions
            // only offer the single-argument form.
            textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(data.getS(), 0) : Html.fromHtml(data.getS()));
            // Without this movement method, links in the rendered HTML would not react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return layout;
    }

    @Override
    public void onVisibilityChange(boolean isVisible)
    {
        if(isVisible)
        {
            Application.getTrackingHelper().track("Sonstiges", "Impressum", "Sonstiges");
        }
    }

}
