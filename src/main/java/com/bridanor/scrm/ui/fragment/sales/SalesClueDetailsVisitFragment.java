/*
 * Shows a paged list of follow-up visit records for a clue. A row's record button opens an audio
 * dialog, and tapping a row opens its follow detail page. Requests come from lazyLoad, onPageFresh
 * and the public refresh. onPageFresh and getHttpData's callbacks share page, listData and
 * pageEntity, replacing the list on page 1 and appending later pages. The static audio player is
 * released in onDestroy.
 */
package com.bridanor.scrm.ui.fragment.sales;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.marketing.SalesClueVisitListAdapter;
import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentSomeDetailsListBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.CustomerVisitEntity;
import com.bridanor.scrm.entity.sales.FollowDetailsInfoEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.ui.activity.sales.FollowDetailsActivity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.bridanor.scrm.utils.ZNTH_SeekAudioPlayer;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesClueDetailsVisitFragment extends BaseFragment<FragmentSomeDetailsListBinding> {

	//列表数据
	private List<FollowDetailsInfoEntity> listData = new ArrayList<>();
	//列表适配器
	private SalesClueVisitListAdapter listAdapter;
	/**
	 * Latest server page info, kept unchanged when a response has no page data.
	 */
	private PageEntity pageEntity = new PageEntity();
	/**
	 * One-based page of the latest request, lowered again when a load-more request fails.
	 */
	private int page = 1;

	@Override
	protected SpringView initSpringView() {
		return binding.springView;
	}

	@Override
	protected void initView() {
		super.initView();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		listAdapter = new SalesClueVisitListAdapter(listData, activity);
		binding.recyclerView.setAdapter(listAdapter);
	}

	@Override
	protected void initListener() {
		super.initListener();

		// Only child ids registered here raise the child click listener, so the record button must
		// be added for its clicks to arrive.
		listAdapter.addChildClickViewIds(R.id.img_record);
		listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// Clicks that isInvalidClick rejects are dropped.
			if (AntiShakeUtils.isInvalidClick(view)) {
				return;
			}
			int viewId = view.getId();
			if (viewId == R.id.img_record) {
				// The dialog gets the voice file's path, its length turned into a string, and its
				// name. A row without a voice file gets a toast instead. The cast requires the
				// host activity to be a BaseActivity.
				if (listData.get(position).getVoice_file() != null) {
					DialogUtils.showRecordDialog((BaseActivity) getActivity(), listData.get(position).getVoice_file().getPath(), "" + listData.get(position).getVoice_file().getLength(), listData.get(position).getVoice_file().getName());
				} else {
					DialogUtils.toastLong("该录音可能已被损坏");
				}

			}
		});

		listAdapter.setOnItemClickListener((adapter, view, position) -> {

			if (!AntiShakeUtils.isInvalidClick(view)) {
				// Rows with is_show 0 have no detail to open. Otherwise the row id is stored as
				// follow_id before FollowDetailsActivity is started.
				if (listData.get(position).getIs_show() == 0) {
					DialogUtils.toastLong("无可查看的轨迹详情");
				} else {

					setValue("follow_id", listData.get(position).getId());
					skipActivity(FollowDetailsActivity.class);
				}

			}

		});
	}


	@Override
	public void onPageFresh(boolean isLoadMore) {
		super.onPageFresh(isLoadMore);
		if (isLoadMore) {
			// Example: with totalCount 30 and 20 rows loaded, page goes from 1 to 2. With 30 of 30
			// loaded, the toast shows and no request is made.
			if (pageEntity.getTotalCount() > listData.size()) {
				page++;
			} else {
				DialogUtils.toastLong(getResources().getString(R.string.string_load_all));
				binding.springView.onFinishFreshAndLoad();
				return;
			}
		} else {
			page = 1;
		}
		getHttpData(false);
	}

	@Override
	protected int setContentViewId() {
		return R.id.recycler_view;
	}

	@Override
	protected int setContainerViewId() {
		return R.id.ll_container_view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the shared static player when the fragment is destroyed.
		ZNTH_SeekAudioPlayer.release();
	}

	@Override
	protected void lazyLoad()
	{
		LogUtils.wtf("线索轨迹刷新");
		getHttpData(isFirstLoad);
	}

	public void refresh()
	{
		// Ignored while isFirstLoad is true; otherwise callFresh starts a SpringView refresh from
		// code.
		if (isFirstLoad)
		{
			return;
		}
		binding.springView.callFresh();
	}


	/**
	 * Http请求
	 */
	private void getHttpData(boolean showDialog) {
		HashMap<String, String> map = new HashMap<>();
		// The clue filter is sent only for a positive id, so with clueId 0 the request carries
		// only page and pageSize.
		if (getInt("clueId") > 0) {
			map.put("clue_id", String.valueOf(getInt("clueId")));
		}
		map.put("page", page + "");
		map.put("pageSize", "20");
		RxBuilder rxBuilder= RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true)
				.setIsDefaultToast(false, rxManager)
				.setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
				.bindRx();
		rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getFollowList(map), new HttpCallBack<HttpResponse<CustomerVisitEntity>>(activity) {


			@Override
			public void onSuccess(HttpResponse<CustomerVisitEntity> t) {
				if (t != null && t.getData() != null) {
					if (t.getData().getList() != null && t.getData().getList().size() > 0) {
						if (page == 1) {
							listData.clear();
						}
						listData.addAll(t.getData().getList());
						showContentView();
					} else if (page == 1) {
						showNoDataView();
					}
					if (t.getData().getPage() != null) {
						pageEntity = t.getData().getPage();
					}
				} else {
					showNoDataView();
				}
				springView.onFinishFreshAndLoad();
				// notifyDataSetChanged runs after each successful response, including the empty
				// cases, so the list view is redrawn from listData.
				listAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(Throwable e) {
				super.onFail(e);
				// A failed first page shows the no-data view. A failed later page rolls page back,
				// so the next load-more asks for it again.
				if (page == 1) {
					showNoDataView();
				} else {
					page--;
				}
				springView.onFinishFreshAndLoad();
			}
		});


	}





}
