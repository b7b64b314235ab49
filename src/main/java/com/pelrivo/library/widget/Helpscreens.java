/*
 * Shows a paged overlay of help screens inside a RelativeLayout. setup loads the definitions for
 * the current device class and wires up a ViewPager, an optional page indicator and optional skip
 * and next buttons, all found by resource name. It must run after the child views exist.
 * Definitions come from a properties-style settings file through PropertiesHelper, kept as nested
 * string maps; when a '.properties' file yields nothing, they come from an XML asset parsed into
 * serializable HelpScreen objects plus a map of shared defaults, and from then on the XML data
 * decide page count and content. The pager adapter hands each page's data to a HelpLayerFragment
 * through its arguments Bundle; the fragment inflates the named layout and fills views named
 * helpscreen_image_N and helpscreen_text_N with drawables, strings, styles and asset typefaces.
 * open resets to the first page and shows the overlay, and close hides it and notifies the
 * registered listener.
 */
package com.pelrivo.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.util.PropertiesHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *
 * Container to display a set of help screens to the user.
 *
 * Views of type Helpscreens must have a child view of type ViewPager with the id 'widget_helpscreens_pager'.
 *
 * You can add two Buttons, 'Skip' (id 'widget_helpscreens_skip') and 'Next' (id 'widget_helpscreens_next'),
 * which are shown on every helpscreen preceding the last and hidden on the last one.
 *
 * If you want to display a pager page indicator, add a child view of type 'com.viewpagerindicator.CirclePageIndicator' and id 'widget_helpscreens_pager_indicator'.
 *
 * The helpscreens are defined in the settings file passed to setup(...), under keys starting with "helpscreen.[smartphone|tablet]".
 * 'layout' defines a layout resource, 'image' requires an index and takes 'src', 'width' and 'height',
 * 'text' also requires an index and takes 'src', 'style' and 'typeface'.
 * If a '.properties' file yields no definitions, the '.xml' file of the same name is read from the assets instead.
 *
 * Call 'open(...)' to make the helpscreen overlay visible.
 *
 * As soon as the overlay is closed you will get a callback.
 */
public class Helpscreens extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    //
    // members: constants/statics
    //
    private static final String TAG = "Helpscreens";


    /**
     * Parsed form of one <helpscreen> element from the XML asset. It is Serializable, together
     * with its nested Image and Text entries, so it can be stored in a fragment's arguments Bundle
     * and survive fragment re-creation.
     */
    private static class HelpScreen implements Serializable {

        /**
         * One <image> child: id, width and height come from the start tag's attributes, and src is
         * filled in later from the element's text when its end tag is reached.
         */
        private static class Image implements Serializable {
            String id;
            String width;
            String height;
            String src;

            private Image(String id, String width, String height) {
                this.id = id;
                this.width = width;
                this.height = height;
            }
        }


        /**
         * One <text> child: id, style and typeface come from the start tag's attributes, and src
         * is set later from the element's text content.
         */
        private static class Text implements Serializable {
            String id;
            String style;
            String typeface;
            String src;

            private Text(String id, String style, String typeface) {
                this.id = id;
                this.style = style;
                this.typeface = typeface;
            }
        }


        /**
         * Value of the screen's id attribute; in the XML path it replaces the page position in
         * conventional resource names such as helpscreen_<id>_<n>.
         */
        private String id;
        /**
         * Text content of a <layout> child; when it stays null or empty, the fragment falls back
         * to the 'layout' default.
         */
        private String layout;
        private List<Image> images;
        private List<Text> texts;


        /**
         * Starts with empty image and text lists; an empty list makes the fragment discover views
         * by index instead of by declared id.
         */
        private HelpScreen(String id) {
            this.id = id;
            images = new ArrayList<Image>();
            texts = new ArrayList<Text>();
        }
    }


    /**
     * Key parts shared by three places: the properties parse template built in setup, per-page
     * lookups such as 'image.0', and concatenated XML default keys such as 'image0width' or
     * 'textstyle'.
     */
    private static final String PROPERTY_KEY_PART_LAYOUT = "layout";
    private static final String PROPERTY_KEY_PART_IMAGE = "image";
    private static final String PROPERTY_KEY_PART_WIDTH = "width";
    private static final String PROPERTY_KEY_PART_HEIGHT = "height";
    private static final String PROPERTY_KEY_PART_SRC = "src";
    private static final String PROPERTY_KEY_PART_TEXT = "text";
    private static final String PROPERTY_KEY_PART_STYLE = "style";
    private static final String PROPERTY_KEY_PART_TYPEFACE = "typeface";


    //
    // members
    //
    private ViewPager pager;
    /**
     * Optional 'widget_helpscreens_skip' button: it closes the overlay, is hidden on the last
     * page, and gets its label or background set by open().
     */
    private Button closeButton;
    private Button nextButton;

    /**
     * One entry per page from the properties file, indexed by page position; each map is keyed by
     * 'layout', 'image.N' and 'text.N'. It stays null unless setup runs with a non-null file name.
     */
    private List<HashMap<String, Map<String, String>>> helpscreenDefinitions;
    /**
     * XML <default> values keyed by the concatenation of their tag, id and attribute attributes,
     * for example 'image0width'; they are read through getHelpscreenValue.
     */
    private HashMap<String, String> xmlHelpscreenDefaults;
    /**
     * Non-null only once an XML asset has been opened; from then on it, not helpscreenDefinitions,
     * decides page count and content, even if it stays empty.
     */
    private List<HelpScreen> xmlHelpscreenDefinitions;

    /**
     * Receives the close callback; when null, close only hides the view.
     */
    private OnHelpScreenClosedListener onHelpScreenClosedListener;


    //
    // constructor(s)
    //
    public Helpscreens(Context context) {
        this(context, null, 0);
    }


    public Helpscreens(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * All references stay null until setup runs, so the pager, buttons and definitions are not
     * available before then.
     */
    public Helpscreens(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.pager = null;
        this.closeButton = null;
        this.nextButton = null;
        this.helpscreenDefinitions = null;
        this.xmlHelpscreenDefaults = null;
        this.xmlHelpscreenDefinitions = null;
        this.onHelpScreenClosedListener = null;
    }


    //
    // implemented methods/functions of superclass/interfaces
    //
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // not used
    }


    /**
     * Uses the same XML-over-properties page count as the adapter. With three pages, position 2
     * hides both buttons and positions 0 and 1 show them. setup registers this view as page
     * listener only when at least one button exists.
     */
    @Override
    public void onPageSelected(int position) {
        // toggle skip/close/next buttons

        int max = (xmlHelpscreenDefinitions == null) ? helpscreenDefinitions.size() : xmlHelpscreenDefinitions.size();
        boolean skipButtonHide = (position == (max - 1));

        if (null != closeButton) {
            closeButton.setVisibility(skipButtonHide ? GONE : VISIBLE);
        }
        if (null != nextButton) {
            nextButton.setVisibility(skipButtonHide ? GONE : VISIBLE);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // not used
    }


    /**
     * The skip button closes the overlay and the next button advances one page; any other view
     * that has this listener set is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.widget_helpscreens_skip) {
            close();
        }
        else if (viewId == R.id.widget_helpscreens_next) {
            // Moves without animation. The next button is hidden on the last page once
            // onPageSelected has run, and ViewPager clamps an index past the end to the last page.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
    }


    //
    // own interface
    //
    public void setup(Activity activity, String defaultSettingsHelperProperties, OnHelpScreenClosedListener onHelpScreenClosedListener) {

        // store onHelpScreenClosedListener
        this.onHelpScreenClosedListener = onHelpScreenClosedListener;

        // set defaults to parse from, and load them
        if (null == defaultSettingsHelperProperties) {
            // With no file name nothing is loaded, both definition lists stay null and the adapter
            // reports zero pages.
            Log.w(TAG, "called DefaultSettingsHelper with empty settings config file");
        }
        else {
            // The device class chooses which property subtree is read: 'helpscreen.tablet' or
            // 'helpscreen.smartphone'.
            boolean isTablet = LayoutHelper.isTablet(getContext());
            String propertyKey = "helpscreen.".concat(isTablet ? "tablet" : "smartphone");
            // Together these maps describe the expected shape of each page for
            // PropertiesHelper.load: a 'layout' value plus indexed 'image' and 'text' groups with
            // the listed parts. The null values carry no data.
            Map<String, String> image = new HashMap<String, String>();
            image.put(PROPERTY_KEY_PART_SRC, null);
            image.put(PROPERTY_KEY_PART_WIDTH, null);
            image.put(PROPERTY_KEY_PART_HEIGHT, null);
            Map<String, String> text = new HashMap<String, String>();
            text.put(PROPERTY_KEY_PART_SRC, null);
            text.put(PROPERTY_KEY_PART_STYLE, null);
            text.put(PROPERTY_KEY_PART_TYPEFACE, null);
            HashMap<String, Map<String, String>> defaults = new HashMap<String, Map<String, String>>();
            defaults.put(PROPERTY_KEY_PART_LAYOUT, null);
            defaults.put(PROPERTY_KEY_PART_IMAGE, image);
            defaults.put(PROPERTY_KEY_PART_TEXT, text);
            // Nests the page template under the device key; results are then read back under keys
            // such as 'helpscreen.smartphone.0'.
            HashMap<String, HashMap<String, Map<String, String>>> parseTarget = new HashMap<String, HashMap<String, Map<String, String>>>();
            parseTarget.put(propertyKey, defaults);
            Map<String, HashMap<String, Map<String, String>>> settings = PropertiesHelper.load(getContext(), defaultSettingsHelperProperties, parseTarget);

            // copy helpscreen definitions from parsed default settings
            helpscreenDefinitions = new ArrayList<HashMap<String, Map<String, String>>>();
            // Pages are read by consecutive index from 0 up to the number of returned entries. On
            // a smartphone with two entries this reads 'helpscreen.smartphone.0' and then
            // 'helpscreen.smartphone.1', and the list index becomes the page position.
            for (int i = 0; i < settings.size(); i++) {
                helpscreenDefinitions.add(settings.get(propertyKey + "." + String.valueOf(i)));
            }

            // in case we don't have defs, try xml
            if (helpscreenDefinitions.isEmpty() && defaultSettingsHelperProperties.endsWith(".properties")) {
                Log.i(TAG, "load properties from '" + defaultSettingsHelperProperties + "' returns empty result");
                // Every '.properties' occurrence is replaced, so 'help.properties' becomes
                // 'help.xml', which is opened from the app's assets.
                String xmlFilename = defaultSettingsHelperProperties.replace(".properties", ".xml");
                Log.i(TAG, " try again as xml version '" + xmlFilename + "'");
                HelpScreen currentHelpscreen = null;
                String currentId = null;
                String currentAttribute = null;
                // Parse state: currentHelpscreen is the open <helpscreen>, currentId the key of
                // the open <default>, currentAttribute the latest text content, and ignoreSection
                // is true inside a <helpscreens> section meant for the other device class.
                boolean ignoreSection = false;
                try {
                    XmlPullParserFactory pullParserFactory;
                    pullParserFactory = XmlPullParserFactory.newInstance();
                    XmlPullParser parser = pullParserFactory.newPullParser();
                    InputStream in_s = getContext().getAssets().open(xmlFilename);
                    parser.setInput(in_s, null);
                    // The inner try closes the asset stream whatever happens while parsing. Parse
                    // errors are logged here; IOExceptions from reading reach the outer catch
                    // after the stream has been closed.
                    try {
                        // Creating these before the loop makes xmlHelpscreenDefinitions non-null,
                        // so the XML path wins from here on even if the document holds no
                        // helpscreen.
                        xmlHelpscreenDefaults = new HashMap<String, String>();
                        xmlHelpscreenDefinitions = new ArrayList<HelpScreen>();
                        int eventType = parser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            String name = parser.getName();
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    if ("helpscreens".equals(name)) {
                                        String type = parser.getAttributeValue(null, "type");
                                        // On a tablet, sections typed 'smartphone' are skipped,
                                        // and on a phone, sections typed 'tablet'; a section with
                                        // no type or any other type is read on both.
                                        ignoreSection = LayoutHelper.isTablet(getContext()) ? "smartphone".equals(type) : "tablet".equals(type);
                                    }
                                    else {
                                        if (!ignoreSection) {
                                            if ("default".equals(name)) {
                                                // The default's key concatenates the tag, id and
                                                // attribute attributes, with missing ones as empty
                                                // text. So tag='image' id='0' attribute='width'
                                                // gives 'image0width', and tag='text'
                                                // attribute='style' gives 'textstyle'. The value is
                                                // stored when the end tag arrives.
                                                currentId = new StringBuilder().append(StringUtils.defaultString(parser.getAttributeValue(null, "tag"))).append(StringUtils.defaultString(parser.getAttributeValue(null, "id"))).append(StringUtils.defaultString(parser.getAttributeValue(null, "attribute"))).toString();
                                            }
                                            else if (name.equals("helpscreen")) {
                                                // Image and text elements are added to this object,
                                                // so they must appear inside a <helpscreen>; outside
                                                // one, currentHelpscreen is null.
                                                currentHelpscreen = new HelpScreen(parser.getAttributeValue(null, "id"));
                                            }
                                            else if ("image".equals(name)) {
                                                // Attributes are taken from the start tag; src is
                                                // only known at the end tag, where it is set on the
                                                // entry added last.
                                                currentHelpscreen.images.add(new HelpScreen.Image(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "width"), parser.getAttributeValue(null, "height")));
                                            }
                                            else if ("text".equals(name)) {
                                                currentHelpscreen.texts.add(new HelpScreen.Text(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "style"), parser.getAttributeValue(null, "typeface")));
                                            }
                                        }
                                    }
                                    break;
                                // Every text event overwrites currentAttribute, including
                                // whitespace between elements, and END_TAG clears it, so an
                                // element's value is the last text seen before its own end tag.
                                case XmlPullParser.TEXT:
                                    currentAttribute = parser.getText();
                                    break;
                                case XmlPullParser.END_TAG:
                                    // Leaving a <helpscreens> section ends any skipping, so the
                                    // next section's type decides again.
                                    if ("helpscreens".equals(name)) {
                                        ignoreSection = false;
                                        break;
                                    }
                                    if (ignoreSection) {
                                        break;
                                    }
                                    // End tags apply the collected text: defaults go into the map,
                                    // a finished helpscreen is appended in document order, and
                                    // layout, image and text contents fill the current screen.
                                    if ("default".equals(name)) {
                                        xmlHelpscreenDefaults.put(currentId, currentAttribute);
                                        currentId = null;
                                    }
                                    else if ("helpscreen".equals(name)) {
                                        xmlHelpscreenDefinitions.add(currentHelpscreen);
                                        currentHelpscreen = null;
                                    }
                                    else if ("layout".equals(name)) {
                                        currentHelpscreen.layout = currentAttribute;
                                    }
                                    else if ("image".equals(name)) {
                                        // Sets src on the most recently added image, which is the
                                        // one this end tag closes because image elements are
                                        // handled one after another.
                                        currentHelpscreen.images.get(currentHelpscreen.images.size() - 1).src = currentAttribute;
                                    }
                                    else if ("text".equals(name)) {
                                        currentHelpscreen.texts.get(currentHelpscreen.texts.size() - 1).src = currentAttribute;
                                    }
                                    // Cleared after every handled end tag so text from one element
                                    // does not carry over to the next.
                                    currentAttribute = null;
                                    break;
                            }
                            eventType = parser.next();
                        }
                    }
                    catch (XmlPullParserException e) {
                        Log.w(TAG, "can't  parse file '" + xmlFilename + "'", e);
                    }
                    finally {
                        in_s.close();
                    }
                }
                catch (XmlPullParserException e) {
                    Log.w(TAG, "can't create xml parser for file '" + xmlFilename + "'", e);
                }
                catch (IOException e) {
                    Log.w(TAG, "can't create xml parser for file '" + xmlFilename + "'");
                }
            }
        }

        // find contained pager
        int pagerViewId = getResources().getIdentifier("widget_helpscreens_pager", "id", getContext().getPackageName());
        pager = (ViewPager) findViewById(pagerViewId);
        if (null == pager) {
            throw new RuntimeException("Your Helpscreens content must have a ViewPager whose id attribute is 'widget_helpscreens_pager'");
        }
        // The pager adapter needs the support FragmentManager, hence the FragmentActivity
        // requirement.
        if (!(activity instanceof FragmentActivity)) {
            throw new RuntimeException("Helpscreens only support include in FragmentActivity right now");
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The adapter is set after the definitions are loaded, so getCount reports the final
        // number of pages.
        pager.setAdapter(new HelpLayerAdapter(fragmentManager));

        // if we have an id for corresponding indicator, attach it to the pager
        CirclePageIndicator indicator = null;
        int indicatorViewId = getResources().getIdentifier("widget_helpscreens_pager_indicator", "id", getContext().getPackageName());
        // getIdentifier returns 0 when no id of that name exists, which keeps the indicator
        // optional; a known id whose view is absent is only logged.
        if (0 != indicatorViewId) {
            indicator = (CirclePageIndicator) findViewById(indicatorViewId);
            if (null == indicator) {
                Log.w(TAG, "found id 'include_help_layer_pager_indicator' but did not find corresponding view");
            }
            else {
                indicator.setViewPager(pager);
                indicator.setSnap(true);
            }
        }

        // look, if we find skip and next buttons and add listeners
        int skipButtonViewId = getResources().getIdentifier("widget_helpscreens_skip", "id", getContext().getPackageName());
        // Each button is optional in the same way; a button that is found gets this view as click
        // listener, so clicks are routed through onClick.
        if (0 != skipButtonViewId) {
            closeButton = (Button) findViewById(skipButtonViewId);
            if (null != closeButton) {
                closeButton.setOnClickListener(this);
            }
        }
        int nextButtonViewId = getResources().getIdentifier("widget_helpscreens_next", "id", getContext().getPackageName());
        if (0 != nextButtonViewId) {
            nextButton = (Button) findViewById(nextButtonViewId);
            if (null != nextButton) {
                nextButton.setOnClickListener(this);
            }
        }

        // if we can modify skip/close/next-button, register us as pager-listener
        if ((null != closeButton) || (null != nextButton)) {
            // With an indicator attached, the page listener goes on the indicator, which passes
            // page events on, instead of on the pager, whose listener slot the indicator uses for
            // itself.
            if (null == indicator) {
                pager.setOnPageChangeListener(this);
            }
            else {
                indicator.setOnPageChangeListener(this);
            }
        }
    }


    /**
     * The flag picks the close variant when true and the skip variant when false. On tablets it
     * sets a background image from the resource helper, left unchanged when that id is 0; on other
     * devices it sets the close or skip string as label. The pager then jumps to the first page
     * without animation, before the overlay becomes visible.
     */
    public void open(boolean buttonSizeForTablet) {

        // show close or skip on the close button (image on tablets, text otherwise)
        if (null != closeButton) {
            if (LayoutHelper.isTablet(getContext())) {
                if (buttonSizeForTablet && (Application.getResourceHelper().getHelpCloseImage() != 0)) {
                    closeButton.setBackground(getContext().getResources().getDrawable(Application.getResourceHelper().getHelpCloseImage()));
                }
                else if (!buttonSizeForTablet && (Application.getResourceHelper().getHelpSkipImage() != 0)) {
                    closeButton.setBackground(getContext().getResources().getDrawable(Application.getResourceHelper().getHelpSkipImage()));
                }
            }
            else {
                closeButton.setText(getContext().getString(buttonSizeForTablet ? R.string.helpscreen_close : R.string.helpscreen_skip));
            }
        }

        // show first helpscreen
        pager.setCurrentItem(0, false);
        setVisibility(VISIBLE);
    }


    /**
     * Hides the overlay before calling the listener, so isOpen already returns false inside the
     * callback.
     */
    public void close() {
        setVisibility(GONE);

        // notify listener
        if (null != onHelpScreenClosedListener) {
            onHelpScreenClosedListener.onHelpscreenClose();
        }
    }


    /**
     * Only VISIBLE counts as open; INVISIBLE and GONE both read as closed.
     */
    public boolean isOpen() {
        return (VISIBLE == this.getVisibility());
    }


    /**
     * Builds one HelpLayerFragment per page. It reads the outer view's fields at call time, so it
     * reflects whatever setup stored.
     */
    private class HelpLayerAdapter extends FragmentPagerAdapter {

        public HelpLayerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            int max = (xmlHelpscreenDefinitions == null) ? helpscreenDefinitions.size() : xmlHelpscreenDefinitions.size();
            // Passes the XML screen when XML definitions exist and the property map when property
            // definitions are non-empty, plus the shared defaults and whether this is the last
            // page. With four pages only position 3 gets isLast true, which enables the closing
            // click in the fragment.
            Fragment ret = HelpLayerFragment.newInstance(position, (xmlHelpscreenDefinitions == null) ? null : xmlHelpscreenDefinitions.get(position), xmlHelpscreenDefaults, ((helpscreenDefinitions == null) || helpscreenDefinitions.isEmpty()) ? null : helpscreenDefinitions.get(position), (position == (max - 1)));
            return ret;
        }


        @Override
        public int getCount() {
            // Same precedence as getItem: the XML list size when present, otherwise the property
            // list size, and 0 before anything has been loaded.
            return (xmlHelpscreenDefinitions == null) ? ((helpscreenDefinitions == null) ? 0 : helpscreenDefinitions.size()) : xmlHelpscreenDefinitions.size();
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }

    }



    /**
     * Renders one help page. Its state comes only from the arguments Bundle, so the framework can
     * re-create it, which is also why it is a public static class.
     */
    public static class HelpLayerFragment extends Fragment implements View.OnClickListener {

        private static final String BUNDLE_KEY_HELPSCREEN_POSITION = "helpscreenPosition";
        private static final String BUNDLE_KEY_HELPSCREEN_DEFINITION = "helpscreenDefinition";
        private static final String BUNDLE_KEY_HELPSCREEN = "helpscreen";
        private static final String BUNDLE_KEY_HELPSCREEN_DEFAULTS = "helpscreenDefaults";
        private static final String BUNDLE_KEY_LAST_HELPSCREEN = "lastHelpscreen";


        private static final String TAG = "HelpLayerFragment";


        //
        // members
        //
        private int helpscreenPosition;
        private Map<String, String> helpscreenDefaults = null;
        private Map<String, Map<String, String>> helpscreenDefinition;
        private LayoutInflater inflater;
        private boolean lastHelpscreen;
        private HelpScreen helpScreen;


        /**
         * Packs the page into arguments: position, the XML screen or null, the XML defaults, the
         * property map or null, and the last-page flag. A null helpScreen selects the property
         * path in onCreateView.
         */
        public static Fragment newInstance(int index, HelpScreen helpScreen, HashMap<String, String> defaults, HashMap<String, Map<String, String>> helpScreenDefinition, boolean isLast) {
            Fragment ret = new HelpLayerFragment();
            Bundle args = new Bundle();
            args.putInt(BUNDLE_KEY_HELPSCREEN_POSITION, index);
            args.putSerializable(BUNDLE_KEY_HELPSCREEN, helpScreen);
            args.putSerializable(BUNDLE_KEY_HELPSCREEN_DEFAULTS, defaults);
            args.putSerializable(BUNDLE_KEY_HELPSCREEN_DEFINITION, helpScreenDefinition);
            args.putBoolean(BUNDLE_KEY_LAST_HELPSCREEN, isLast);
            ret.setArguments(args);
            return ret;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments every field falls back to 0, null or false.
            this.helpscreenPosition = (getArguments() == null) ? 0 : getArguments().getInt(BUNDLE_KEY_HELPSCREEN_POSITION);

            this.helpScreen = (getArguments() == null) ? null : (HelpScreen) getArguments().getSerializable(BUNDLE_KEY_HELPSCREEN);
            this.helpscreenDefaults = (getArguments() == null) ? null : (Map<String, String>) getArguments().getSerializable(BUNDLE_KEY_HELPSCREEN_DEFAULTS);
            this.helpscreenDefinition = (getArguments() == null) ? null : (Map<String, Map<String, String>>) getArguments().getSerializable(BUNDLE_KEY_HELPSCREEN_DEFINITION);
            this.lastHelpscreen = (getArguments() == null) ? false : getArguments().getBoolean(BUNDLE_KEY_LAST_HELPSCREEN);
        }


        /**
         * Takes the property path when no XML screen was given and the XML path otherwise. When
         * the layout name does not resolve, it logs and returns null.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // remember inflater
            this.inflater = inflater;
            Context context = inflater.getContext();
            Resources res = getResources();

            boolean isTablet = LayoutHelper.isTablet(context);
            View layout = null;
            // On tablets, conventional drawable names are tried with a '_tablet' suffix first; on
            // phones the suffix is empty, so the first two lookups are identical.
            String smartPhoneModifier = isTablet ? "_tablet" : "";

            // got from old mechanism?
            if (null == helpScreen) {
                // String.valueOf turns a missing 'layout' entry into the text 'null', which
                // normally resolves to no resource and leads to the warning below.
                int layoutViewId = res.getIdentifier(String.valueOf(helpscreenDefinition.get(PROPERTY_KEY_PART_LAYOUT)), "layout", context.getPackageName());
                if (0 != layoutViewId) {
                    layout = inflater.inflate(layoutViewId, container, false);

                    // find images
                    int imageIndex = 0;
                    // Walks image slots 0, 1, 2 and so on, and stops at the first index lacking
                    // either a 'helpscreen_image_N' view or an 'image.N' definition, so slots must
                    // be numbered without gaps.
                    while (true) {

                        // found all instances?
                        ImageView imageView = (ImageView) layout.findViewById(res.getIdentifier("helpscreen_image_" + String.valueOf(imageIndex), "id", context.getPackageName()));
                        Map<String, String> imageDefinition = helpscreenDefinition.get(PROPERTY_KEY_PART_IMAGE + "." + String.valueOf(imageIndex));
                        if ((null == imageView) || (null == imageDefinition)) {
                            break;
                        }

                        // assign image resource, first by explicit name, then lookup conventional name
                        int imageResId = 0;
                        String imageId = imageDefinition.get(PROPERTY_KEY_PART_SRC);
                        if (StringUtils.isNotEmpty(imageId)) {
                            imageResId = res.getIdentifier(imageId, "drawable", context.getPackageName());
                        }
                        // Fallback order for page 2, image 0 on a tablet: the explicit src
                        // drawable, then 'helpscreen_2_0_tablet', then 'helpscreen_2_0'. If all
                        // three fail, 0 is passed to setImageResource.
                        if (0 == imageResId) {
                            imageResId = res.getIdentifier("helpscreen_" + String.valueOf(helpscreenPosition) + "_" + String.valueOf(imageIndex) + smartPhoneModifier, "drawable", context.getPackageName());
                            if (0 == imageResId) {
                                imageResId = res.getIdentifier("helpscreen_" + String.valueOf(helpscreenPosition) + "_" + String.valueOf(imageIndex), "drawable", context.getPackageName());
                            }
                        }
                        imageView.setImageResource(imageResId);

                        // assign image geometry
                        imageView.getLayoutParams().width = LayoutHelper.getPixelsFromDp(context, Float.valueOf(imageDefinition.get(PROPERTY_KEY_PART_WIDTH)));
                        imageView.getLayoutParams().height = LayoutHelper.getPixelsFromDp(context, Float.valueOf(imageDefinition.get(PROPERTY_KEY_PART_HEIGHT)));

                        // next scan
                        imageIndex++;
                    }

                    // find texts
                    int textIndex = 0;
                    while (true) {

                        // found all instances?
                        TextView textView = (TextView) layout.findViewById(res.getIdentifier("helpscreen_text_" + String.valueOf(textIndex), "id", context.getPackageName()));
                        Map<String, String> textDefinition = helpscreenDefinition.get(PROPERTY_KEY_PART_TEXT + "." + String.valueOf(textIndex));
                        if ((null == textView) || (null == textDefinition)) {
                            break;
                        }

                        // assign text, first by explicit name, then lookup conventional name
                        int textResId = 0;
                        String textId = textDefinition.get(PROPERTY_KEY_PART_SRC);
                        if (StringUtils.isNotEmpty(textId)) {
                            textResId = res.getIdentifier(textId, "string", context.getPackageName());
                        }
                        if (0 == textResId) {
                            textResId = res.getIdentifier("helpscreen_" + String.valueOf(helpscreenPosition) + "_" + String.valueOf(textIndex), "string", context.getPackageName());
                        }
                        if (0 == textResId) {
                            Log.w(TAG, "got helpscreen text definition with unknown text to display: " + helpscreenDefinition);
                        }
                        else {
                            textView.setText(textResId);
                        }

                        // The style entry must name a style resource; an unknown name passes 0 to
                        // setTextAppearance.
                        int textAppearanceResId = res.getIdentifier(textDefinition.get(PROPERTY_KEY_PART_STYLE), "style", context.getPackageName());
                        textView.setTextAppearance(context, textAppearanceResId);
                        // The typeface entry names a string resource whose value is the font's
                        // asset path, so there are two lookups: name to string, then string to
                        // Typeface.createFromAsset. The named string must exist, because getString
                        // throws for an unknown id.
                        String textTypeface = textDefinition.get(PROPERTY_KEY_PART_TYPEFACE);
                        if (StringUtils.isNotEmpty(textTypeface)) {
                            textTypeface = getString(res.getIdentifier(textTypeface, "string", context.getPackageName()));
                            if (StringUtils.isNotEmpty(textTypeface)) {
                                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), textTypeface));
                            }
                        }

                        // next scan
                        textIndex++;
                    }

                    // asign on click to last helpscreen button
                    if (layout instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) layout;
                        if ((1 <= vg.getChildCount()) && (vg.getChildAt(0) instanceof ViewGroup)) {
                            // Only the last page gives its root's first child group this fragment
                            // as click listener, and other pages clear it. The fragment's click
                            // handler finds the pager in the activity by name and closes its
                            // parent, so the pager must be a direct child of the Helpscreens view.
                            vg.getChildAt(0).setOnClickListener(lastHelpscreen ? this : null);
                        }
                    }

                }
                else {
                    Log.w(TAG, "can't inflate helpscreen with layout name: " + String.valueOf(helpscreenDefinition.get(PROPERTY_KEY_PART_LAYOUT)));
                }
            }

            // got it from xml new way?
            else {
                // The screen's own <layout> text wins; otherwise the 'layout' default applies,
                // because both keys built by getHelpscreenValue reduce to 'layout' when id and
                // attribute are null.
                String layoutName = getHelpscreenValue(PROPERTY_KEY_PART_LAYOUT, null, null, helpScreen.layout, helpscreenDefaults);
                int layoutViewId = res.getIdentifier(layoutName, "layout", context.getPackageName());
                if (0 == layoutViewId) {
                    Log.w(TAG, "can't inflate helpscreen with layout name: " + layoutName);
                }
                else {
                    layout = inflater.inflate(layoutViewId, container, false);

                    // images declared?
                    if (helpScreen.images.isEmpty()) {

                        // inflate images as defined by convention
                        int imageIndex = 0;
                        // Without declared images, slots are found by view ids
                        // 'helpscreen_image_0', 'helpscreen_image_1' and so on until one is
                        // missing; drawables are named after the screen id, not the page position.
                        while (true) {

                            // found all instances?
                            ImageView imageView = (ImageView) layout.findViewById(res.getIdentifier("helpscreen_image_" + String.valueOf(imageIndex), "id", context.getPackageName()));
                            if (null == imageView) {
                                break;
                            }

                            // assign image resource by conventional name
                            int imageResId = 0;
                            // For screen id 'intro' and slot 1 on a tablet this tries
                            // 'helpscreen_intro_1_tablet' and then 'helpscreen_intro_1'.
                            imageResId = res.getIdentifier("helpscreen_" + helpScreen.id + "_" + String.valueOf(imageIndex) + smartPhoneModifier, "drawable", context.getPackageName());
                            if (0 == imageResId) {
                                imageResId = res.getIdentifier("helpscreen_" + helpScreen.id + "_" + String.valueOf(imageIndex), "drawable", context.getPackageName());
                            }
                            imageView.setImageResource(imageResId);
                            // Sizes come from defaults, first the slot key such as 'image1width',
                            // then the shared 'imagewidth'; a null result leaves the size given in
                            // the layout.
                            String imageWidth = getHelpscreenValue(PROPERTY_KEY_PART_IMAGE, String.valueOf(imageIndex), PROPERTY_KEY_PART_WIDTH, null, helpscreenDefaults);
                            if (null != imageWidth) {
                                imageView.getLayoutParams().width = LayoutHelper.getPixelsFromDp(context, Float.valueOf(imageWidth));
                            }
                            String imageHeight = getHelpscreenValue(PROPERTY_KEY_PART_IMAGE, String.valueOf(imageIndex), PROPERTY_KEY_PART_HEIGHT, null, helpscreenDefaults);
                            if (null != imageHeight) {
                                imageView.getLayoutParams().height = LayoutHelper.getPixelsFromDp(context, Float.valueOf(imageHeight));
                            }
                            imageIndex++;
                        }
                    }

                    // declared, parse instances from definition
                    else {
                        // Declared images are matched by their own id, so the view
                        // 'helpscreen_image_<id>' and the drawable 'helpscreen_<screen id>_<id>'
                        // do not depend on list order.
                        for (HelpScreen.Image image : helpScreen.images) {
                            ImageView imageView = (ImageView) layout.findViewById(res.getIdentifier("helpscreen_image_" + image.id, "id", context.getPackageName()));
                            // This is a break, not a continue: the first declared image missing
                            // a matching view, width or height leaves it and all later images unset.
                            if ((null == imageView) || (StringUtils.isEmpty(image.width)) || (StringUtils.isEmpty(image.height))) {
                                break;
                            }

                            // assign image resource, first by explicit name, then lookup conventional name
                            int imageResId = 0;
                            if (StringUtils.isNotEmpty(image.src)) {
                                imageResId = res.getIdentifier(image.src, "drawable", context.getPackageName());
                            }
                            if (0 == imageResId) {
                                imageResId = res.getIdentifier("helpscreen_" + helpScreen.id + "_" + image.id + smartPhoneModifier, "drawable", context.getPackageName());
                                if (0 == imageResId) {
                                    imageResId = res.getIdentifier("helpscreen_" + helpScreen.id + "_" + image.id, "drawable", context.getPackageName());
                                }
                            }
                            imageView.setImageResource(imageResId);

                            // assign image geometry
                            imageView.getLayoutParams().width = LayoutHelper.getPixelsFromDp(context, Float.valueOf(image.width));
                            imageView.getLayoutParams().height = LayoutHelper.getPixelsFromDp(context, Float.valueOf(image.height));

                        }
                    }

                    // texts declared?
                    if (helpScreen.texts.isEmpty()) {
                        // Same index walk as for images; a missing string is logged and the view
                        // keeps the text from its layout.
                        int textIndex = 0;
                        while (true) {

                            // found all instances?
                            TextView textView = (TextView) layout.findViewById(res.getIdentifier("helpscreen_text_" + String.valueOf(textIndex), "id", context.getPackageName()));
                            if (null == textView) {
                                break;
                            }

                            // assign text by conventional name
                            int textResId = 0;
                            textResId = res.getIdentifier("helpscreen_" + helpScreen.id + "_" + String.valueOf(textIndex), "string", context.getPackageName());
                            if (0 == textResId) {
                                Log.w(TAG, "got helpscreen text definition with unknown text to display: " + helpscreenDefinition);
                            }
                            else {
                                textView.setText(textResId);
                            }
                            // Style and typeface use the same default lookup as image sizes, for
                            // example 'text0style' then 'textstyle'; a null style leaves the
                            // layout's text appearance unchanged.
                            String textStyle = getHelpscreenValue(PROPERTY_KEY_PART_TEXT, String.valueOf(textIndex), PROPERTY_KEY_PART_STYLE, null, helpscreenDefaults);
                            if (null != textStyle) {
                                int textAppearanceResId = res.getIdentifier(textStyle, "style", context.getPackageName());
                                textView.setTextAppearance(context, textAppearanceResId);
                            }
                            String textTypeface = getHelpscreenValue(PROPERTY_KEY_PART_TEXT, String.valueOf(textIndex), PROPERTY_KEY_PART_TYPEFACE, null, helpscreenDefaults);
                            if (StringUtils.isNotEmpty(textTypeface)) {
                                textTypeface = getString(res.getIdentifier(textTypeface, "string", context.getPackageName()));
                                if (StringUtils.isNotEmpty(textTypeface)) {
                                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(), textTypeface));
                                }
                            }

                            // next scan
                            textIndex++;
                        }
                    }

                    // declared, parse instances from definition
                    else {
                        // The first declared text that lacks a matching view or a style ends the
                        // loop, so it and every later declared text stay unset.
                        for (HelpScreen.Text text : helpScreen.texts) {

                            // found all instances? text and style are mamdatory
                            TextView textView = (TextView) layout.findViewById(res.getIdentifier("helpscreen_text_" + text.id, "id", context.getPackageName()));
                            if ((null == textView) || (StringUtils.isEmpty(text.style))) {
                                break;
                            }

                            // assign text, first by explicit name, then lookup conventional name
                            int textResId = 0;
                            if (StringUtils.isNotEmpty(text.src)) {
                                textResId = res.getIdentifier(text.src, "string", context.getPackageName());
                            }
                            if (0 == textResId) {
                                // Fallback name built from the screen and text ids, for example
                                // 'helpscreen_intro_title' for screen 'intro' and text 'title'.
                                textResId = res.getIdentifier("helpscreen_" + helpScreen.id + "_" + text.id, "string", context.getPackageName());
                            }
                            if (0 == textResId) {
                                Log.w(TAG, "got helpscreen text definition with unknown text to display: " + helpscreenDefinition);
                            }
                            else {
                                textView.setText(textResId);
                            }
                            // The lookup result is used unchecked, so an unknown style name passes
                            // 0 to setTextAppearance.
                            int textAppearanceResId = res.getIdentifier(text.style, "style", context.getPackageName());
                            textView.setTextAppearance(context, textAppearanceResId);
                            String textTypeface = text.typeface;
                            if (StringUtils.isNotEmpty(textTypeface)) {
                                textTypeface = getString(res.getIdentifier(textTypeface, "string", context.getPackageName()));
                                if (StringUtils.isNotEmpty(textTypeface)) {
                                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(), textTypeface));
                                }
                            }

                        }
                    }

                    // asign 'on click' to last helpscreen button
                    if (layout instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) layout;
                        if ((1 <= vg.getChildCount()) && (vg.getChildAt(0) instanceof ViewGroup)) {
                            vg.getChildAt(0).setOnClickListener(lastHelpscreen ? this : null);
                        }
                    }

                }
            }

            return layout;
        }


        /**
         * Resolves one setting: a non-empty specificValue wins, then the default under
         * tag+id+attribute, then under tag+attribute, else null with a warning. For tag 'image',
         * id '1' and attribute 'height' it tries 'image1height' and then 'imageheight'. A key that
         * exists with a null value returns null without trying the next one, and defaults must not
         * be null.
         */
        private String getHelpscreenValue(String tag, String id, String attribute, String specificValue, Map<String, String> defaults) {
            if (StringUtils.isNotEmpty(specificValue)) {
                return specificValue;
            }
            else {
                String key = StringUtils.defaultString(tag) + StringUtils.defaultString(id) + StringUtils.defaultString(attribute);
                if (defaults.containsKey(key)) {
                    return defaults.get(key);
                }
                else {
                    // Leaving out the id lets one default serve every slot of that tag.
                    key = StringUtils.defaultString(tag) + StringUtils.defaultString(attribute);
                    if (defaults.containsKey(key)) {
                        return defaults.get(key);
                    }
                    else {
                        Log.w(TAG, "no value defined for tag=" + tag + ", id=" + id + ", " + attribute);
                        return null;
                    }
                }
            }
        }


        //
        // implemented methods
        //
        @Override
        public void onClick(View view) {

            // close content
            ViewPager pager = (ViewPager) getActivity().findViewById(getResources().getIdentifier("widget_helpscreens_pager", "id", getActivity().getPackageName()));
            ((Helpscreens) pager.getParent()).close();
        }
    }

    /**
     * Listener to be called as soon as the overlay is closed.
     */
    public interface OnHelpScreenClosedListener {

        /**
         * Called as soon as the overlay is closed.
         */
        public void onHelpscreenClose();
    }

}
