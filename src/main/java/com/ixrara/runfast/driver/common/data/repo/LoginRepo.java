/*
 * Builds the login, login-info and version-check requests as Observables that run on the RxJava io
 * scheduler and emit on the Android main thread. The single instance comes from a holder class,
 * and every call fetches the ApiServer from ApiFactory again.
 */
package com.ixrara.runfast.driver.common.data.repo;

import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.api.network.ApiServer;
import com.ixrara.runfast.driver.common.data.bean.CompletionBean;
import com.ixrara.runfast.driver.common.data.bean.IdentityBean;
import com.ixrara.runfast.driver.common.data.bean.InformationBean;
import com.ixrara.runfast.driver.common.data.bean.LoginBean;
import com.ixrara.runfast.driver.common.data.bean.UpdateVersionBean;
import com.ixrara.runfast.driver.common.tool.MD5Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginRepo {

    public static ApiServer getApi() {
        return ApiFactory.getApiServer();
    }

    private LoginRepo() {}

    public static LoginRepo get() {
        return RepoHolder.sInstance;
    }

    public static class RepoHolder {
        /**
         * Made when get() first loads the holder class.
         */
        private static LoginRepo sInstance = new LoginRepo();
    }



    public Observable<BaseRes> loginIn(String userName, String password, String vercode , String alias){

    		return getApi().loginIn(userName , MD5Util.MD5(password),"0" ,vercode,alias , "3")
								    .subscribeOn(Schedulers.io())
								    .observeOn(AndroidSchedulers.mainThread());

    }

		public Observable<LoginBean> getLoginMsg(String userName, String password, Integer vercode, String alias, String pushType, String loginOn){
					// The third API argument, bptype, is fixed here as "0".
					return getApi().getLoginMsg(userName,password,"0",vercode,alias,pushType,loginOn)
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}

		public Observable<UpdateVersionBean> updateVersion(String versionCode){
					// Sends the given versionCode together with a fixed "0".
					return getApi().updateVersion(versionCode,"0")
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}

		public Observable<CompletionBean> getCosToken(String appId, String scene){
					return getApi().getCosToken(appId, scene)
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}

		public Observable<BaseRes> completeImg(String imgPaths, String orderId){
					return getApi().completeImg(imgPaths, orderId)
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}

		public Observable<InformationBean> getInfo(){
					return getApi().getInfo()
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}

		public Observable<IdentityBean> getOcr(int type, String url){
					return getApi().getOcr(type, url)
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}

		public Observable<BaseRes> submitInfo(String idNumber, String name, String idCardImageFront, String idCardImageBack, String idCardExpire, String halfPhoto){
					return getApi().submitInfo(idNumber, name, idCardImageFront, idCardImageBack, idCardExpire, halfPhoto)
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread());
		}
}
