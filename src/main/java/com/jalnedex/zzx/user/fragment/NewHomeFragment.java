/*
 * Hosts two order lists as child fragments in one frame layout, with a two-button header to switch
 * between them. Both children are added once under the tags "deco" and "material", then only
 * hidden or shown, so each keeps its state while the other is in view. lastType records which one
 * was last chosen, so a tap on the already-active button does nothing. The header colours and
 * backgrounds are set by hand in each switch method to mark the active side.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedex.zzx.user.R;

public class NewHomeFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView decoName;
    private TextView materialName;
    /**
     * Starts empty, so it matches neither tag and the first tap on either button always runs its
     * switch method, even for the list already shown.
     */
    private String lastType = "";//保存当前类型
    private DecoOrderListFragment decoFrament;
    private MaterialOrderListFragment materialOrderListFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_new_home_layout, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        decoName = rootView.findViewById(R.id.deco_name);
        materialName = rootView.findViewById(R.id.material_name);
        decoName.setOnClickListener(this);
        materialName.setOnClickListener(this);
        // Lists restored with this fragment (after recreation) are taken back, not added again.
        decoFrament = (DecoOrderListFragment) getChildFragmentManager().findFragmentByTag("deco");
        materialOrderListFragment = (MaterialOrderListFragment) getChildFragmentManager().findFragmentByTag("material");
        if (decoFrament != null) return;
        decoFrament = new DecoOrderListFragment();
        materialOrderListFragment = new MaterialOrderListFragment();
        // Both children go into the same container, with the material list hidden, so the deco
        // list is what first appears. commitAllowingStateLoss lets this run even after the host's
        // state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.newhome_framelayout,decoFrament,"deco").add(R.id.newhome_framelayout,materialOrderListFragment,"material").hide(materialOrderListFragment).show(decoFrament).
                commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deco_name:
                // Guard against re-running the transaction and restyling when this tab is already
                // the recorded one.
                if ("deco".equals(lastType)) return;
                changeTyoeDeco();
                break;
            case R.id.material_name:
                if ("material".equals(lastType)) return;
                changeTypeMaterial();
                break;
            default:
                break;
        }
    }

    public void changeTyoeDeco(){
        decoName.setTextColor(getResources().getColor(R.color.white));
        decoName.setBackgroundResource(R.drawable.shape_left_blue_circle);
        materialName.setTextColor(getResources().getColor(R.color.main_blue));
        materialName.setBackgroundResource(R.drawable.shape_right_white_circle);
        getChildFragmentManager().beginTransaction().hide(materialOrderListFragment).show(decoFrament).commit();
        lastType = "deco";
    }

    public void changeTypeMaterial(){
        decoName.setTextColor(getResources().getColor(R.color.main_blue));
        decoName.setBackgroundResource(R.drawable.shape_left_white_circle);
        materialName.setTextColor(getResources().getColor(R.color.white));
        materialName.setBackgroundResource(R.drawable.shape_right_blue_circle);
        getChildFragmentManager().beginTransaction().hide(decoFrament).show(materialOrderListFragment).commitAllowingStateLoss();
        lastType = "material";
    }

    @Override
    public void refreshView() {
        // Only sends the "refresh_my_orders" broadcast; any reload is up to receivers registered
        // for that action.
        getActivity().sendBroadcast(new Intent("refresh_my_orders"));
    }

    /**
     * The value set here is overwritten with "material" when the runnable runs 1000 ms later,
     * whatever was passed, unless the fragment has left its activity by then. new Handler() binds
     * to the calling thread's Looper.
     */
    public void setLastType(String lastType) {
        this.lastType = lastType;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                changeTypeMaterial();
            }
        },1000);
    }


}
