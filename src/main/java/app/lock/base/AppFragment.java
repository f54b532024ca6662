/*
 * Adds empty, overridable hooks to the base fragment for refreshing and for showing, clearing or
 * appending CommLockInfo lists.
 */
package app.lock.base;

import app.lock.bean.CommLockInfo;

import java.util.List;

public abstract class AppFragment extends BaseFragment {
    public void refreshData(){

    }

    public void showItems(List<CommLockInfo> datas){

    }

    public void clearItems()
    {

    }

    public void appendItems(List<CommLockInfo> datas){

    }
}
