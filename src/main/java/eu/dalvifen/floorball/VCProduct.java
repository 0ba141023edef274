/*
 * Shows a fixed list of seven floor game types in a vertical RecyclerView. onCreateView inflates a
 * layout whose root is the RecyclerView itself, wraps it in a ListBinding, and gives a
 * MediaAdapter the unmodifiable type list and a Dispatcher click listener; onDestroyView drops the
 * binding.
 */
package eu.dalvifen.floorball;

import app.menu.ScreenFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.HostActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.favorite.Dispatcher;
import app.favorite.GameType;
import app.favorite.MediaAdapter;

import views.ListBinding;

public class VCProduct extends ScreenFragment
{
	/**
	 * Null between onDestroyView and the next onCreateView.
	 */
	public ListBinding binding;
	public List floorTypes;
	
	@Override
	public final void onDestroyView()
	{
		this.binding = null;
		super.onDestroyView();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View view = (View) inflater.inflate(R.layout.f_product, container, false);
		
		if (view == null) {
			throw new NullPointerException("rootView");
		} else {
			RecyclerView recyclerView = (RecyclerView) view;
			
			// The same RecyclerView serves as both the binding root and its list.
			ListBinding binding = new ListBinding(recyclerView, recyclerView, 2, false);
			this.binding = binding;
			
			List floorArray = Arrays.asList(
				new GameType[] {GameType.CFGGameFloor_Skiller,
								GameType.CFGGameFloor_Skiller_Lit,
								GameType.CFGGameFloor_Passer,
								GameType.CFGGameFloor_Target,
								GameType.CFGGameFloor_TargetPro,
								GameType.CFGGameFloor_PuzzleSki,
								GameType.CFGGameFloor_PuzzleSki360});
			// The array order is the order in which the adapter receives the types.
			this.floorTypes = Collections.unmodifiableList(floorArray);
			
			HostActivity context = (HostActivity) this.getActivity();
			MediaAdapter adapter = new MediaAdapter(context);
			Dispatcher listener = new Dispatcher(3, this);
			
			// The listener and items are set before the adapter is attached to the list.
			adapter.listener = listener;
			adapter.items = this.floorTypes;
			
			RecyclerView listView = (RecyclerView) this.binding.list;
			listView.setNestedScrollingEnabled(true);
			listView.setHasFixedSize(true);
			context = (HostActivity) this.getActivity();
			// Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
			LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
			listView.setLayoutManager(layoutManager);
			listView.setAdapter(adapter);
			
			RecyclerView returned = (RecyclerView) this.binding.root;
			
			return (View) returned;
		}
	}
}
