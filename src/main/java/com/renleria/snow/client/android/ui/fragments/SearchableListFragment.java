/*
 * Base for list screens whose search field filters the list as the user types. Each text change
 * goes to the adapter's Filter, which is why setListAdapter only accepts a SearchableListAdapter
 * and must run before the first keystroke. The search field, empty text and progress bar are
 * looked up in the activity's view tree in onActivityCreated, so the host layout must contain
 * those ids. The text watcher is attached there and removed in onDestroy.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renleria.snow.client.android.R;

/**
 * A Fragment that has a list in it, with a search field for filtering the results
 */
public abstract class SearchableListFragment<T> extends ListFragment {
  protected SearchableListAdapter<T> listAdapter;
  protected EditText filterText = null;
  private TextWatcher filterTextWatcher = new TextWatcher() {
    public void afterTextChanged(Editable s) { }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
      listAdapter.getFilter().filter(s);
    }
  };
  private TextView emptyText;
  private ListView mListView;
  private ProgressBar emptyProgress;

  @Override
  public void setListAdapter(ListAdapter adapter) {
    super.setListAdapter(adapter);
    if (adapter instanceof SearchableListAdapter)
      listAdapter = (SearchableListAdapter) adapter;
    else
      throw new IllegalArgumentException("Need a SearchableListAdapter");
  }



  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Editext field
    emptyText = (TextView) getActivity().findViewById(R.id.emptyText);
    filterText = (EditText) getActivity().findViewById(R.id.txtSearchfield);
    filterText.addTextChangedListener(filterTextWatcher);
    // Capitalising words only changes the keyboard's behaviour. The filter lower-cases the query,
    // so matching is not affected.
    filterText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    mListView = getListView();


    emptyProgress = (ProgressBar) getActivity().findViewById(R.id.emptyProgress);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.group_list_fragment, container, false);
  }

  @Override
  public void onStop() {
    super.onStop();
    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
      Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard opened for the search field, using that field's window token.
    imm.hideSoftInputFromWindow(filterText.getWindowToken(), 0);

  }

  /**
   * Set the Loading state of this fragment
   * @param loading true to show the progress indicator, false to show the empty text
   */
  protected void setLoading(boolean loading) {
    // Needs onActivityCreated to have run first, because both views are looked up there.
    if (loading) {
      emptyProgress.setVisibility(View.VISIBLE);
      emptyText.setVisibility(View.GONE);
    } else {
      emptyProgress.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (filterText != null && filterTextWatcher != null) {
      filterText.removeTextChangedListener(filterTextWatcher);
    }
  }
}
