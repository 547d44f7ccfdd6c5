/*
 * Lets the user pick one breed of a pet class and returns it to the caller as a RESULT_OK intent
 * with "petBreedId" and "petBreedName". requestData asks the presenter for the breeds.
 * showPetBreed takes a hot list, shown as a three-column grid in the list header, and the full
 * list, which becomes letter-tagged rows for the A–Z list. The side bar and the scroll listener
 * keep each other in step. A breed chosen on the search screen is passed straight back as this
 * screen's result.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.imagepicker.view.GridSpacingItemDecoration;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.PinyinUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BreedPetBean;
import com.fendaria.lovepettalk.bean.SortBean;
import com.fendaria.lovepettalk.mvp.adapter.KindAdapter;
import com.fendaria.lovepettalk.mvp.adapter.PetHotSearchAdapter;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.present.PetBreedPresent;
import com.fendaria.lovepettalk.utils.SortComparator;
import com.fendaria.lovepettalk.widget.AZItemEntity;
import com.fendaria.lovepettalk.widget.AZTitleDecoration;
import com.fendaria.lovepettalk.widget.LettersComparator;
import com.fendaria.lovepettalk.widget.SideBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/pet/PetBreedActivity")
@CreatePresenter(presenter = {PetBreedPresent.class})
public class PetBreedActivity extends BaseTActivity implements KindAdapter.TextClickListener , PetContract.PetBreedView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.sidebar_view)
    public SideBarLayout sideBarView;
    @BindView(R.id.mult_status_view)
    public MultipleStatusView statusView;


    @PresenterVariable
    public PetBreedPresent presenter;
    private KindAdapter kindAdapter;
    // Hot breeds from the latest load. The hot grid adapter was given this list object, so it is
    // refilled in place rather than reassigned.
    private List<BreedPetBean> petBreeds = new ArrayList<>();
    // Full breed list from the latest load, searched by name in findBreedByName.
    private List<BreedPetBean> allPetBreeds = new ArrayList<>();
    private PetHotSearchAdapter hotSearchAdapter;
    // One entry per breed name, rebuilt on each load and sorted apart from sortedItems.
    // scrollToLetter does not read it.
    private List<SortBean> sortBeans;
    // A–Z rows, including buildSortedItems' leading empty-letter placeholder. This is the list
    // object given to KindAdapter, so it is refilled in place.
    private List<AZItemEntity<String>> sortedItems = new ArrayList<>();
    // -1 means no scroll gesture is being tracked. onScrollStateChanged stores each new state, and
    // onScrolled puts -1 back once the list is idle.
    private int scrollState=-1;
    // True for 300 ms after a side-bar jump, so onScrolled does not overwrite the bar's letter
    // while the list moves.
    private boolean letterScrolling=false;
    public static final int PET_SEARCH_CODE=2902;
    // Filled from the "petClassId" extra by the injector. It is passed to the presenter and to the
    // search screen.
    @Autowired
    public String petClassId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pet_breed;
    }

    @Override
    public void initStatusBar() {
        //使用沉浸式状态栏
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;
        // 右边的列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        AZTitleDecoration decoration = new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this));
        recyclerView.addItemDecoration(decoration);
        // 设置适配器
        kindAdapter=new KindAdapter(this,sortedItems);
        recyclerView.setAdapter(kindAdapter);
        kindAdapter.setTextClickListener(this);

        // Inflated without a parent and added to KindAdapter as a header, so the hot grid and
        // search box scroll with the A–Z rows.
        View headView= LayoutInflater.from(this).inflate(R.layout.layout_hot_search,null);
        RecyclerView rvHotPets=headView.findViewById(R.id.rv_hot_search);
        // Opens the search screen for a result, which comes back through onActivityResult.
        headView.findViewById(R.id.searchBg).setOnClickListener(this::openBreedSearch);
        hotSearchAdapter=new PetHotSearchAdapter(petBreeds);
        GridLayoutManager gl=new GridLayoutManager(this,3);
        rvHotPets.addItemDecoration(new GridSpacingItemDecoration(3,20,false));
        rvHotPets.setLayoutManager(gl);
        rvHotPets.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(this::onHotBreedClick);
        kindAdapter.addHeaderView(headView);

        // 设置右侧触摸监听
        sideBarView.setSideBarLayout(new SideBarLayout.SideBarTouchListener() {
            @Override
            public void onTouchLetterChange(String letter) {
                scrollToLetter(letter);
            }

        });

        //监听滚动以改变A~Z列表
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips calls with no tracked gesture, such as those after a layout pass. It also
                // skips calls during a side-bar jump, so the tapped letter stays highlighted.
                if(scrollState==-1||isLetterScrolling()){
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                }
                // The adapter position is used as the sortedItems index, the same mapping
                // scrollToLetter uses in reverse.
                sideBarView.OnItemScrollUpdateText(sortedItems.get(firstItemPosition).getSortLetters());
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollState = -1;
                }

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Any other result, or no data, leaves this screen open.
        if(RESULT_OK==resultCode&&data!=null){
            // The search screen also returns "petClassId", which is not read here.
            String petBreedId=data.getExtras().getString("petBreedId");
            String petBreedName=data.getExtras().getString("petBreedName");
            finishWithResult(petBreedId,petBreedName);
        }
    }

    @Override
    public void onTextClick(String breedName) {
        if (CommonUtil.isFastClick(500)) return;
       // Rows carry only names, so the bean is found by name. If two breeds share a name the first
       // one wins, and no match does nothing.
       BreedPetBean breedPetBean=findBreedByName(breedName);
       if(null!=breedPetBean){
           finishWithResult(breedPetBean.getPetBreedId(),breedPetBean.getPetBreedName());
       }
    }

    @Override
    public void requestData() {
        // The second argument is empty here, whereas the search screen passes its query. The lists
        // then arrive through showPetBreed.
        presenter.getBreedList(petClassId,"");
    }

    @Override
    public void showPetBreed(List<BreedPetBean> hotList, List<BreedPetBean> allList) {
        petBreeds.clear();
        petBreeds.addAll(hotList);
        allPetBreeds.clear();
        sortedItems.clear();
        allPetBreeds.addAll(allList);
        // Must be a fresh list before getContactPersonList runs, because that method appends to
        // it.
        sortBeans=new ArrayList<>();
        List<String> contactPersonList = getContactPersonList();
        List<AZItemEntity<String>> datas =buildSortedItems(contactPersonList);
        // Rows are sorted before they are copied into sortedItems, and both adapters are notified
        // only after every list is rebuilt.
        Collections.sort(datas, new LettersComparator());
        Collections.sort(sortBeans,new SortComparator());
        sortedItems.addAll(datas);
        hotSearchAdapter.notifyDataSetChanged();
        kindAdapter.notifyDataSetChanged();
        showContent();
    }
    /**
     * 品种实体转字符串集合
     */
    private List<String> getContactPersonList() {
        List<String> names = new ArrayList<>();
       for(BreedPetBean bp:allPetBreeds){
           SortBean sortBean=new SortBean(bp.getPetBreedName(),"");
           sortBeans.add(sortBean);
           names.add(bp.getPetBreedName());
       }
        return names;
    }

    /**
     * 宠物品种集合排序
     */
    private List<AZItemEntity<String>> buildSortedItems(List<String> datas) {
        List<AZItemEntity<String>> items = new ArrayList<>();
        // 添加热搜栏占位
        AZItemEntity<String> itemhot = new AZItemEntity<>();
        itemhot.setValue("");
        itemhot.setSortLetters("");
        items.add(itemhot);
        for (String data : datas) {
            AZItemEntity<String> item = new AZItemEntity<>();
            item.setValue(data);
            String sortString = PinyinUtils.getPingYin(data)
                    .substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }

            items.add(item);
        }
        return items;
    }

    /**
     * 关闭当前页，并携带选取的品种名称
     */
    private void finishWithResult(String petBreedId,String petBreedName){
        Intent intent = new Intent();
        intent.putExtra("petBreedId",petBreedId);
        intent.putExtra("petBreedName", petBreedName);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Returns null for an empty name or an empty list. Otherwise it scans for an exact name match
    // and returns the first one found.
    private BreedPetBean findBreedByName(String breedName){
        if (TextUtils.isEmpty(breedName)||allPetBreeds.size()<=0)return null;
        for(BreedPetBean breedPetBean:allPetBreeds){
            if(breedName.equals(breedPetBean.getPetBreedName())){
                return breedPetBean;
            }
        }
        return null;
    }

    // Sends petClassId so the search screen queries the same class. PET_SEARCH_CODE routes the
    // answer back to onActivityResult.
    private void openBreedSearch(View v){
        Bundle bundle=new Bundle();
        bundle.putString("petClassId",petClassId);
        ARouterUtils.navigation("/pet/PetBreedSearchActivity",bundle,this,PET_SEARCH_CODE);
    }

    private void onHotBreedClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick(500)) return;
        // The hot grid adds no header, so position indexes petBreeds directly.
        finishWithResult(petBreeds.get(position).getPetBreedId(),petBreeds.get(position).getPetBreedName());
    }

    private void scrollToLetter(String letter){
        // The letter "热" jumps to position 0, the top of the list where the hot header sits.
        if("热".equals(letter)){
            recyclerView.scrollToPosition(0);
            return;
        }
        // Finds the first row with this letter. A letter with no rows leaves the list where it is.
        for (int i=0;i<sortedItems.size();i++){
            if(letter.equals(sortedItems.get(i).getSortLetters())){
               // Set before scrolling so the scroll callbacks caused by the jump are skipped.
               letterScrolling=true;
               // The header takes the placeholder's row, so list index i is adapter position i.
               recyclerView.scrollToPosition(i);
               // Clears the flag 300 ms later. Quick repeated jumps each post their own reset, so
               // an earlier reset can clear the flag before the last jump settles.
               new Handler().postDelayed(() -> resetLetterScrolling(),300);
               break;
            }
        }
    }

    private void resetLetterScrolling(){
        letterScrolling=false;
    }

    private boolean isLetterScrolling(){
        return letterScrolling;
    }
}
