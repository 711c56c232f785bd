package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/**
 * Receives the user's account data.
 */
public interface UserInfoCallback {

    void onSuccess(UserInfoBean userInfo);
}
