package com.renleria.snow.client.android.ui.fragments;

import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple abstract class that can be used as a base for all adapters that provide search
 * functionality on the lists
 *
 * @param <T> The data type of the items it contains
 */
public abstract class SearchableListAdapter<T> extends BaseAdapter implements Filterable {
  protected List<T> data = new ArrayList<T>();
  /**
   * filteredData is what the adapter shows and indexes; data is the full set the filter searches.
   * setData resets the shown items to all of data.
   */
  protected ArrayList<T> filteredData = new ArrayList<T>();
  private GroupFilter mFilter;

  @Override
  public Filter getFilter() {
    // Created once and reused, so later queries go through the same Filter.
    if (mFilter == null) {
      mFilter = new GroupFilter();
    }
    return mFilter;
  }

  public void setData(List<T> data) {
    this.data = data;
    filteredData.clear();
    filteredData.addAll(data);
  }

  @Override
  public int getCount() {
    return filteredData.size();
  }

  @Override
  public Object getItem(int i) {
    return filteredData.get(i);
  }

  /**
   * Callback to apply the filter on the data
   *
   * @param item        The item
   * @param searchString The lower-cased search string
   * @return true if the item matches the search string
   */
  abstract boolean applyFilter(T item, CharSequence searchString);

  /**
   * Group filter class for doing the filter stuff
   */
  private class GroupFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence searchString) {
      // Lowercased once here, so applyFilter always receives a lowercase string.
      searchString = searchString.toString().toLowerCase();

      FilterResults results = new FilterResults();
      if (searchString != null && searchString.toString().length() > 0) {
        ArrayList<T> filteredItems = new ArrayList<T>();

        for (T item : data) {

          if (applyFilter(item, searchString)) {
            filteredItems.add(item);
          }
        }

        results.count = filteredItems.size();
        results.values = filteredItems;
      } else {
        results.values = data;
        results.count = data.size();
      }

      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      //noinspection unchecked
      filteredData = new ArrayList<T>((List<T>) filterResults.values);
      notifyDataSetChanged();
    }
  }
}
