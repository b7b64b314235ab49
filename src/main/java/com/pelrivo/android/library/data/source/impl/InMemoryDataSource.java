/*
 * Keeps data in process memory as a map from data key to a list of BaseDataObject, so nothing
 * outlives the instance. Rows are identified only by their "key" value: inserts merge into the
 * object whose getId() equals it or append a new one, and deletes remove by the same match.
 * Queries ignore filters, raw queries and views. initialize must run before any other call because
 * it creates the map.
 */
package com.pelrivo.android.library.data.source.impl;

import android.content.Context;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.data.source.IDataSource;
import com.pelrivo.android.library.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**<b>DEBUG TAG:</b> InMemoryDataSource<br>
 */
public class InMemoryDataSource implements IDataSource
{
    private static final String TAG = "InMemoryDataSource";
    /**
     * Created by initialize; each list is a CopyOnWriteArrayList, so iterating a list returned by
     * getData works on a snapshot even while the list is modified.
     */
    private Map<String, List<BaseDataObject>> dataMap = null;


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#initialize(android.content.Context, java.lang.String)
     */
    @Override
    public void initialize( Context context, String propertyFile )
    {
        // context and propertyFile are unused, and each call discards all data held so far.
        this.dataMap = new HashMap<String, List<BaseDataObject>>();
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#close()
     */
    @Override
    public void close()
    {
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#getData(java.lang.String, java.util.Map, java.lang.Class)
     */
    @Override
    public <T extends BaseDataObject> List<T> getData( String dataKey, Map<String, String> selectionArgs, Class<T> clazz )
    {
        Log.d( TAG, "get data for " + dataKey );
        // Returns the stored list itself through an unchecked cast, ignoring selectionArgs and
        // clazz; the result is null when nothing was ever inserted under dataKey.
        List<T> ret = (List<T>)dataMap.get( dataKey );
        Log.d( TAG, "found " + ( ( ret == null ) ? "null" : ret.size())+ " items" );
        return ret;
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#getDataByRawQuery(java.lang.String, java.lang.Class, java.lang.String[])
     */
    @Override
    public <T extends BaseDataObject> List<T> getDataByRawQuery( String query, Class<T> clazz, String... selectionArgs )
    {
        // Raw queries are not supported here and always return null.
        return null;
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#insertOrUpdateData(java.lang.String, java.util.Map)
     */
    @Override
    public long insertOrUpdateData( String dataKey, Map<String, String> values )
    {
        Log.d( TAG, "replace data for " + dataKey );
        if( !this.dataMap.containsKey( dataKey ))
            this.dataMap.put( dataKey, new CopyOnWriteArrayList<BaseDataObject>() );

        List<BaseDataObject> oldData = this.dataMap.get( dataKey );
        // Lookup uses the "key" entry; when values has no key, getOldEntry returns null and a new
        // object is always appended.
        BaseDataObject oldEntry = getOldEntry( oldData, values.get( "key" ));
        // On a match, every entry of values is copied onto the existing object through addValue,
        // so fields absent from values keep their old content.
        if( oldEntry == null )
        {
            oldData.add( new BaseDataObject( values.get( "key" ), values ));
        }
        else
            for( Map.Entry<String, String> entry : values.entrySet())
                oldEntry.addValue( entry.getKey(), entry.getValue() );
        Log.v( TAG, "exit insertOrUpdateData()" );
        // Always reports 1, whether a row was added or merged.
        return 1;
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#insertOrUpdateBatchData(java.lang.String, java.util.List)
     */
    @Override
    public long insertOrUpdateBatchData( String name, List<Map<String, String>> values )
    {
        // Starts at 1, so an empty batch also returns 1; otherwise the result is that of the last
        // insert.
        long res = 1;
        for( Map<String, String> value : values )
            res = this.insertOrUpdateData( name, value );
        return res;
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#deleteData(java.lang.String, com.pelrivo.android.library.data.BaseDataObject)
     */
    @Override
    public long deleteData( String dataKey, BaseDataObject data )
    {
        // Deletes by the object's values map, and the lookup below uses only the "key" entry of
        // that map.
        return deleteData( dataKey, data.getValues() );
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#deleteData(java.lang.String, java.util.Map)
     */
    @Override
    public long deleteData( String dataKey, Map<String, String> selectionArgs )
    {
        Log.d( TAG, "delete data for " + dataKey );
        long ret = 0;
        if( this.dataMap.containsKey( dataKey ))
        {
            // A null or empty filter clears the whole list and returns how many objects it held.
            if(( selectionArgs == null ) || selectionArgs.isEmpty())
            {
                ret = this.dataMap.get( dataKey ).size();
                this.dataMap.get( dataKey ).clear();
                Log.d( TAG, "Deleted all data objects for data object key: " + dataKey );
            }
            else
            {
                Iterator<BaseDataObject> iterator = this.dataMap.get( dataKey ).iterator();
                BaseDataObject oldObj = null;
                while( iterator.hasNext() )
                {
                    BaseDataObject o = iterator.next();
                    // Only the "key" filter is consulted and other filter entries are ignored;
                    // just the first object with that id is removed.
                    if(( o.getId() != null ) && o.getId().equals( selectionArgs.get( "key" )))
                    {
                        oldObj = o;
                        break;
                    }
                }
                if( oldObj != null )
                {
                    this.dataMap.get( dataKey ).remove( oldObj );
                    Log.d( TAG, "Deleted data object for key: " + selectionArgs );
                    ret = 1;
                }
                else
                    Log.d( TAG, "Did not find data object to delete for key: " + selectionArgs );
            }
        }
        else
            Log.d( TAG, "Did not find data object to delete for key: " + selectionArgs );
        Log.v( TAG, "exit deleteData()" );
        return ret;
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#addView(java.lang.String, java.lang.String)
     */
    @Override
    public void addView( String viewName, String query )
    {
    }


    /* (non-Javadoc)
     * @see com.pelrivo.android.library.data.source.IDataSource#removeView(java.lang.String)
     */
    @Override
    public void removeView( String viewName )
    {
    }


    /**
     * Linear search for the first object whose getId() equals key; a null key matches nothing.
     */
    private BaseDataObject getOldEntry( List<BaseDataObject> data, String key )
    {
        BaseDataObject ret = null;
        if( key != null )
        {
            for( BaseDataObject o : data )
            {
                if(( o.getId() != null ) && key.equals( o.getId()))
                {
                    ret = o;
                    break;
                }
            }
        }
        return ret;
    }
}
