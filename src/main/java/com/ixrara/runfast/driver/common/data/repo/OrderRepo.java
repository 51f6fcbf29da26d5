/*
 * Builds the order-list, order-count, order-detail, distance and commission requests as
 * Observables. Each one calls ApiServer on the RxJava io scheduler and emits on the Android main
 * thread. getOrder also copies the worked and type values of each response into fields of the
 * single shared instance. A holder class creates that instance on the first use of get().
 */
package com.ixrara.runfast.driver.common.data.repo;

import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.api.network.ApiServer;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.data.bean.MissionMapBean;
import com.ixrara.runfast.driver.common.data.bean.OrderCountBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDataBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDetailBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDetailDistanceBean;
import com.ixrara.runfast.driver.common.data.bean.OrderTotalCountBean;
import com.ixrara.runfast.driver.module.CommissionInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OrderRepo {
    private static String ROW = "10";
    private ApiServer getApi() {
        return ApiFactory.getApiServer();
    }
    /**
     * These hold worked and type from the latest getOrder response; each emission overwrites them,
     * and they stay null before the first one.
     */
    private String mWorked;
    private String mType;
    private OrderRepo(){}

    public static OrderRepo get() {
        return OrderRepo.RepoHolder.instance;
    }

    private static class RepoHolder {
        private static OrderRepo instance = new OrderRepo();
    }

    public Observable<OrderDataBean> getOrder(String status , int page){

        // The page is sent as text, so page 3 goes as "3", and ROW asks for 10 rows.
        return getApi().getOrder(status ,""+page , ROW)
                .map(new Function<OrderDataBean, OrderDataBean>() {
                    @Override
                    public OrderDataBean apply(OrderDataBean dataBean) throws Exception {
                        mWorked = dataBean.worked;
                        mType = dataBean.type;
                        return dataBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

	public Observable<OrderCountBean> getOrderCount(){
		return getApi().getOrderCount()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
	}


	public Observable<OrderTotalCountBean> getOrderTotalCount(){
		return getApi().getOrderTotalCount()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Latitude and longitude are passed through unchanged as strings.
	 */
	public Observable<OrderDetailBean> getOrderDetailMsg(String id, String lat, String lng){
        return getApi().getOrderDetailMsg(id,lat,lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDetailDistanceBean> getOrderDriverToBusiness(String id, String lat, String lng){
        return getApi().getOrderDriverToBusiness(id,lat,lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommissionInfo> getPaotuiCommission(String year){
	    return getApi().getPaotuiCommission("YOUR_TOKEN" , year)
			        .subscribeOn(Schedulers.io())
			        .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<MissionMapBean> indexMap(String page, String pageSize){
        return getApi().indexMap(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseRes> driverOrderFight(String orderId){
        return getApi().driverOrderFight(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseRes> shopperOrderFight(String orderId){
        return getApi().shopperOrderFight(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
