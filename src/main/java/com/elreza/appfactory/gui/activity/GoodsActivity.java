/*
 * Shows a paged goods list that can be sorted and filtered by tag, with either a city picker or a
 * close button in the title bar. onCreate picks the title-bar mode from the configured style name
 * and restores the saved tag id and label. It then calls initViews, which enables filter and sort
 * from the configured goods functions, and starts the first load. The page, sort and tagId fields
 * are the shared state that buildRequest reads for every load. goodsTask holds the current load;
 * loadGoods and refreshGoods cancel it while it is running and then start a new one.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.c.a.u;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.gui.widget.SortDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.CityStore;

import java.util.List;

/**
 * 商品列表Android客户端界面类
 */
public class GoodsActivity extends BaseActivity implements View.OnClickListener {



	Button tagsButton;

	private LinearLayout sortLayout;
	Button leftSortButton;
	Button middleSortButton;
	Button rightSortButton;

	PullLoadListView goodsListView;

	List<NormalGoodsDto> goodsList;

	GoodsAdapter goodsAdapter;

	CityDto homeCity;

	private CityDto city;

	Resources resources;

	u imageLoader;

	/**
	 * Page and sort are sent as strings. refreshGoods resets page to "1", and initViews switches
	 * sort to "2" when sorting is configured.
	 */
	String page = "1";

	String sort = "1";

	String tagId;

	String tagName;

	GoodsTask goodsTask;

	List<TagDto> tags;

	View loadingView;

	LinearLayout reloadLayout;


	private RelativeLayout titleLayout;

	private ImageButton returnButton;
	private Button cityButton;
	boolean hasFilter=false ;// 是否有过滤功能哦

	private LayoutInflater inflater;

	private boolean resumed = true;// 界面是否处于前台，决定是否显示对话框

	private String pageName = "goodspage";


	/**
	 * Works out whether this page is a tab. flagCount ends at 0 when pageName is the first tab
	 * target or any other tab target, and at 1 otherwise. Example: with tab targets homepage,
	 * goodspage the result is 0 and no button is changed here; with homepage, mine it is 1 and the
	 * close button is shown; with goodspage first, the city branch runs. The tab bar needs at
	 * least one entry for get(0).
	 */
	private void setupCity() {

		city = CityStore.getCity(this);
		int flagCount=0;
		if(this.pageName.equals(ConfigHolder.configuration.getTabBar().get(0).getTargetName())){// 首页找到了

		}else{// 首页没找到
			flagCount=1;
			for(int i=0;i<ConfigHolder.configuration.getTabBar().size();i++){
				if(ConfigHolder.configuration.getTabBar().get(i).getTargetName().equals(this.pageName)){
					flagCount=0;

					break;
				}
			}

		}
		if(this.pageName.equals(ConfigHolder.configuration.getTabBar().get(0).getTargetName())){ // 用首页判断city的去路
			returnButton.setVisibility(View.GONE);
			if (city != null) {
				cityButton.setText(city.getName());

			}
			// isSingle defaults to true, which leaves the city button disabled. Otherwise the
			// button gets the pull arrow and the configured button background.
			boolean isSingle = CityStore.getBoolean(this, "isSingle",true);
			if (isSingle) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable btnDrawable = getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables draws with the bounds already set on the drawable, so they
				// are set to its minimum size first.
				btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null,null,btnDrawable,null);
				cityButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));
			}

			cityButton.setOnClickListener(new CityPickClickListener(this));
			RequestCityListDto dto = new RequestCityListDto();
			dto.setMerchantid(resources.getString(R.string.merchantid));
			dto.setPid(resources.getString(R.string.pid));

			CityListLoader cityListLoader = new CityListLoader(
					getApplicationContext(), resources, city, cityButton, this);
			cityListLoader.load(dto);
		}
		if(flagCount==1){
			setupReturnButton();
		}

	}




	/**
	 * Only a task in RUNNING state is cancelled; a pending or finished task is simply replaced.
	 * loadFromCache is passed through to the request, and backend picks isSend in buildRequest.
	 */
	final void loadGoods(boolean loadFromCache, boolean backend) {
		if (goodsTask != null && goodsTask.getStatus() == AsyncTask.Status.RUNNING) {
			goodsTask.cancel(true);
		}
		RequestGoodsListDto request = buildRequest(loadFromCache, backend);
		goodsTask = new GoodsLoadTask(this);
		goodsTask.execute(request);
	}

	/**
	 * Reads the current page, sort and tagId, so callers must update those fields before calling.
	 * backend true gives isSend 1, and false gives 0.
	 */
	final RequestGoodsListDto buildRequest(boolean loadFromCache,
			boolean backend) {
		RequestGoodsListDto request = new RequestGoodsListDto();
		request.setP(page);
		request.setSort(sort);
		request.setTag(tagId);
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		request.setLoadFromCache(loadFromCache);
		if (backend) {
			request.setIsSend(1);
		} else {
			request.setIsSend(0);
		}
		return request;
	}


	/**
	 * Swaps the city button for a close button that uses the configured top-button background.
	 */
	private void setupReturnButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CloseClickListener(this));

	}

	/**
	 * Works like loadGoods, but always goes back to page 1, never loads from cache, sends isSend 1
	 * and runs through GoodsRefreshTask.
	 */
	final void refreshGoods() {
		page = "1";
		if (goodsTask != null && goodsTask.getStatus() == AsyncTask.Status.RUNNING) {
			goodsTask.cancel(true);
		}
		RequestGoodsListDto request = buildRequest(false, true);
		goodsTask = new GoodsRefreshTask(this);
		goodsTask.execute(request);
	}

	/**
	 * Must run after tagsButton, inflater and resources are set in onCreate, since it reads all
	 * three. With no "sort" function the sort bar stays hidden and sort keeps "1". With it, sort
	 * becomes "2", the left button shows as selected, and goodsSortLabel needs at least three
	 * entries.
	 */
	private void initViews() {

		titleLayout = (RelativeLayout) findViewById(R.id.goods_rl_title);
		titleLayout.setBackgroundColor(ConfigHolder.configuration.getColor());

		sortLayout = (LinearLayout) findViewById(R.id.goods_sort_btn);

		// A view can have only one parent, so the footer divider and the header below are two
		// separate inflations of the same layout.
		View divider = inflater.inflate(R.layout.sortdivider, null);

		leftSortButton = (Button) findViewById(R.id.left);
		middleSortButton = (Button) findViewById(R.id.middle);
		rightSortButton = (Button) findViewById(R.id.right);

		reloadLayout = (LinearLayout) findViewById(R.id.goods_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.goods_loading);
		loadingView.setOnClickListener(this);
		goodsListView = (PullLoadListView) findViewById(R.id.goods_list);
		sortLayout.setVisibility(View.GONE);

		View sortHeader = inflater.inflate(R.layout.sortdivider, null);

		goodsListView.addHeaderView(sortHeader);
		tagsButton.setEnabled(false);
		// Functions other than filter and sort are ignored. hasFilter records that filter was
		// enabled.
		for(int i=0;i<ConfigHolder.configuration.getGoodsFunctions().size();i++){
			if(ConfigHolder.configuration.getGoodsFunctions().get(i).equals("filter")){
				tagsButton.setEnabled(true);
				hasFilter=true;
			}else if(ConfigHolder.configuration.getGoodsFunctions().get(i).equals("sort")){
				sortLayout.setVisibility(View.VISIBLE);
				sort = "2";
				leftSortButton.setText(ConfigHolder.configuration.getGoodsSortLabel().get(0).getText());
				middleSortButton.setText(ConfigHolder.configuration.getGoodsSortLabel().get(1).getText());
				rightSortButton.setText(ConfigHolder.configuration.getGoodsSortLabel().get(2).getText());
				leftSortButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getGoodsSortLabel().get(0).getSelectedBackground()));
				middleSortButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getGoodsSortLabel().get(1).getBackground()));
				rightSortButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getGoodsSortLabel().get(2).getBackground()));
			}
		}

		goodsListView.setXListViewListener(new GoodsRefreshListener(this));

		goodsListView.addFooterView(divider);





		goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
		goodsListView.setOnScrollListener(new GoodsScrollListener(this));

		middleSortButton.setOnClickListener(new MiddleSortClickListener(this));
		leftSortButton.setOnClickListener(new LeftSortClickListener(this));
		rightSortButton.setOnClickListener(new RightSortClickListener(this));
	}

	/**
	 * Any returned data is taken as a city pick, whatever the request code. The title only changes
	 * when the picked id differs from the current city's id.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			CityDto pickedCity = (CityDto) data.getSerializableExtra("choiceCity");
			if (!pickedCity.getId().equals(this.city.getId())) {
				cityButton.setText(pickedCity.getName());
				city = pickedCity;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.goods_tags:
			SortDialog sortDialog = new SortDialog(this, tags, tagsButton.getText().toString(),
					tagId);
			sortDialog.setTagChoiceListener(new TagChoiceListener(this));
			// resumed is false between onPause and onResume, so while the screen is in the
			// background the dialog is built but not shown.
			if (resumed) {
				sortDialog.show();
			}
			break;
		case R.id.goods_reload:
			// Reload skips the cache and sends isSend 1.
			loadGoods(false, true);
			break;


		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods);
		inflater = getLayoutInflater();
		resources = getResources();
		imageLoader = u.a(getApplicationContext());

		returnButton = (ImageButton) findViewById(R.id.goods_return);
		// Hidden here; in this class only setupReturnButton makes it visible again.
		returnButton.setVisibility(View.GONE);

		cityButton = (Button) findViewById(R.id.homepage_city);
		// Style "1" can get the city picker through setupCity, and every other style gets the
		// close button. Both paths need returnButton, cityButton and resources already set.
		if(ConfigHolder.configuration.getStyle().getName().equals("1")){
			setupCity();
		}else{
			setupReturnButton();
		}



		tagsButton = (Button) findViewById(R.id.goods_tags);
		tagsButton.setBackgroundDrawable(resources.getDrawable(ConfigHolder.configuration.getTopBtn().getBackground()));
		tagsButton.setOnClickListener(this);
		// When nothing was stored, the tag id defaults to "0" with a default label. Both must be
		// set before initViews and the first load, which sends tagId.
		tagId = CityStore.getString(this, "goodsTagId", "0");
		tagName = CityStore.getString(this, "goodtagname", "全部");
		tagsButton.setText(tagName);
		initViews();
		// The first load may come from cache and is still sent with isSend 1.
		loadGoods(true, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (goodsTask != null) {
			// Only a task that has already FINISHED is cleared; a task that is still running keeps
			// going after the screen stops.
			if (goodsTask.getStatus() == AsyncTask.Status.FINISHED) {
				goodsTask.cancel(true);
				goodsTask = null;
			}
		}
		imageLoader.h();

	}

}
