/*
 * Wraps the ApiServer delivery calls as Observables that make the request on the RxJava io
 * scheduler and deliver the result on the Android main thread. One instance is shared through a
 * holder class.
 */
package com.ixrara.runfast.driver.common.data.repo;

import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.api.network.ApiServer;
import com.ixrara.runfast.driver.common.data.bean.DeliveryDataBean;
import com.ixrara.runfast.driver.common.data.bean.OrderCountBean;
import com.ixrara.runfast.driver.common.data.bean.OrderTotalCountBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeliveryRepo {
    private static String ROW = "10";
    /**
     * Fetches the ApiServer from ApiFactory on each call rather than keeping it.
     */
    private static ApiServer getApi() {
        return ApiFactory.getApiServer();
    }

    private DeliveryRepo(){}

    public static DeliveryRepo get() {
        return RepoHolder.instance;
    }

    private static class RepoHolder {
        /**
         * Created when get() first touches the holder class.
         */
        private static DeliveryRepo instance = new DeliveryRepo();
    }

    public Observable<DeliveryDataBean> getDeliveryOrders(String status, int page){
        // The page is sent as text, so page 2 goes as "2", and ROW fixes each page at 10 rows.
        return getApi().getDeliveryOrder(status ,""+page , ROW)
				        .subscribeOn(Schedulers.io())
				        .observeOn(AndroidSchedulers.mainThread());
    }

	public Observable<OrderCountBean> getDeliveryCount(){
		return getApi().getDeliveryCount()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<OrderTotalCountBean> getDeliveryTotalCount(){
		return getApi().getDeliveryTotalCount()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
	}
}
