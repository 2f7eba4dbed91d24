/*
 * Shows a paged vertical list of sales clue records, requested with the current clue id sent as
 * except_id. lazyLoad makes the first request, and pull-to-refresh and load-more arrive in
 * onPageFresh, which sets page before calling getHttpData. The callbacks share page, listData and
 * pageEntity: page 1 replaces the list, later pages append to it, and the stored page info decides
 * whether load-more may go on.
 */
package com.bridanor.scrm.ui.fragment.sales;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bhm.sdk.rxlibrary.rxjava.RxBuilder;
import com.bridanor.scrm.R;
import com.bridanor.scrm.adapters.sales.SalesClueDetailsRepeatAdapter;
import com.bridanor.scrm.base.BaseFragment;
import com.bridanor.scrm.base.HttpResponse;
import com.bridanor.scrm.databinding.FragmentSomeDetailsListBinding;
import com.bridanor.scrm.entity.common.PageEntity;
import com.bridanor.scrm.entity.sales.DealClueEntity;
import com.bridanor.scrm.interfaces.HttpApi;
import com.bridanor.scrm.interfaces.HttpCallBack;
import com.bridanor.scrm.interfaces.HttpInterceptor;
import com.bridanor.scrm.utils.AppUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.LogUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesClueDetailsRepeatFragment extends BaseFragment<FragmentSomeDetailsListBinding> {
	//列表数据
	private List<DealClueEntity.DealClueItemEntity> listData = new ArrayList<>();
	//列表适配器
	private SalesClueDetailsRepeatAdapter listAdapter;
	/**
	 * Replaced only when a response has non-null page data, so otherwise the previous totalCount
	 * stays in use.
	 */
	private PageEntity pageEntity = new PageEntity();
	/**
	 * One-based page of the latest request. It is reset to 1 on refresh, raised before load-more,
	 * and lowered again if that request fails.
	 */
	private int page = 1;

	@Override
	protected SpringView initSpringView() {
		return binding.springView;
	}

	@Override
	protected void initView() {
		super.initView();
		// Top strip background in the app background color, with a dp_12 radius on only the last
		// two corners passed to setCornersRadius.
		Drawable backgroundNormal = new DrawableCreator.Builder()
				.setCornersRadius(0, 0, getResources().getDimension(R.dimen.dp_12), getResources().getDimension(R.dimen.dp_12))
				.setSolidColor(ContextCompat.getColor(activity, R.color.app_bg))
				.build();
		binding.vTop.setBackground(backgroundNormal);
		binding.getRoot().setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));
		// The inherited view tagged "no_data" gets the same background color.
		layoutManager.getViewByTag("no_data").setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bg));

		//RecyclerView
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		listAdapter=new SalesClueDetailsRepeatAdapter(activity,listData);
		binding.recyclerView.setAdapter(listAdapter);
	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	@Override
	public void onPageFresh(boolean isLoadMore) {
		super.onPageFresh(isLoadMore);
		if (isLoadMore) {
			// Example: with totalCount 45 and 40 rows loaded, page goes from 2 to 3. With 40 of 40
			// loaded, the toast shows and the spring is ended without a request.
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


	/**
	 * 懒加载
	 */
	@Override
	protected void lazyLoad()
	{
		LogUtils.wtf("重复记录列表刷新");
		// isFirstLoad is passed as showDialog, while refreshes from onPageFresh always pass false.
		getHttpData(isFirstLoad);
	}


	/**
	 * Http请求
	 */
	private void getHttpData(boolean showDialog) {
		HashMap<String, String> map = new HashMap<>();
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(20));
		map.put("except_id", String.valueOf(getInt("clueId")));
		// A second RxBuilder is built only to give HttpInterceptor its OkHttpClient.
		RxBuilder rxBuilder=RxBuilder.newBuilder(activity).setDialogAttribute(showDialog, true, true)
				.setIsDefaultToast(false, rxManager)
				.setOkHttpClient(new HttpInterceptor(RxBuilder.newBuilder(activity).bindRx()).getOkHttpClient())
				.bindRx();
		rxBuilder.setCallBack(rxBuilder.createApi(HttpApi.class, AppUtils.getHost()).getSalesClueList(map), new HttpCallBack<HttpResponse<DealClueEntity>>(activity) {
			@Override
			public void onSuccess(HttpResponse<DealClueEntity> t) {
				if(t!=null&&t.getData()!=null) {
					if (t.getData().getList() != null && t.getData().getList().size() > 0) {
						if (page == 1) {
							listData.clear();
						}
						listData.addAll(t.getData().getList());
						listAdapter.notifyDataSetChanged();
						binding.springView.onFinishFreshAndLoad();
						showContentView();
					} else if (page == 1) {
						showNoDataView();
					}
					if (t.getData().getPage() != null) {
						pageEntity = t.getData().getPage();
					}
				}
				else {
					showNoDataView();
				}
				springView.onFinishFreshAndLoad();
			}

			@Override
			public void onFail(Throwable e) {
				super.onFail(e);
				// Rolling page back keeps retries on the same page. Example: load-more raised page
				// to 3 and the call fails, so page returns to 2 and the next load-more asks for 3
				// again.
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
