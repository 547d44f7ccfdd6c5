/*
 * Searches the breeds of one pet class as the user types, and returns the tapped breed to the
 * caller. Each non-empty edit sends the text and petClassId to the presenter, and showPetBreed
 * replaces the shown results. Tapping a row finishes with RESULT_OK carrying the breed's id, name
 * and class id. Emptying the box clears the results without a request.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BreedPetBean;
import com.fendaria.lovepettalk.mvp.adapter.PetBreedSearchAdapter;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.present.PetBreedSearchPresent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pet/PetBreedSearchActivity")
@CreatePresenter(presenter = {PetBreedSearchPresent.class})
public class PetBreedSearchActivity extends BaseTActivity implements PetContract.PetBreedSearchView  {
    @BindView(R.id.edit_breed)
    public EditText editBreed;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @PresenterVariable
    public PetBreedSearchPresent presenter;

    // Results shown by the adapter. The list is refilled in place and indexed by row position in
    // finishWithBreed.
    private final List<BreedPetBean> breeds=new ArrayList<>();
    public PetBreedSearchAdapter adapter;
    // Read from the "petClassId" extra by the injector. It is sent with every search and returned
    // with the result.
    @Autowired
    public String petClassId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pet_breed_search;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        adapter=new PetBreedSearchAdapter(breeds);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(this::finishWithBreed);
        editBreed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText=s.toString();
                // Runs on every edit, so each keystroke that leaves text sends a new request. An
                // empty box only clears the list locally.
                if(!TextUtils.isEmpty(searchText)){
                    ivClear.setVisibility(View.VISIBLE);
                    presenter.getPetBreedList(petClassId,searchText);
                }else{
                    ivClear.setVisibility(View.GONE);
                    breeds.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_right})
    @Override
    public void onClick(View view) {
        if (CommonUtil.isFastClick(500)) return;
        switch (view.getId()) {
            case R.id.iv_clear://清除搜索框
                // setText("") also runs afterTextChanged's empty branch, which hides the button
                // and clears the list as well.
                editBreed.setText("");
                ivClear.setVisibility(View.GONE);
                breeds.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_right:
                // Finishes without setResult, so the caller gets no RESULT_OK and keeps its own
                // screen open.
                finish();
                break;
        }
    }

    @Override
    public void showPetBreed(List<BreedPetBean> list) {
        // A null or empty response clears the previous results.
        breeds.clear();
        if(list!=null){
            breeds.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    // position indexes breeds directly, since no header is added to this list. petClassId is
    // returned too, but PetBreedActivity reads only the id and name.
    private void finishWithBreed(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("petBreedId",breeds.get(position).getPetBreedId());
        intent.putExtra("petBreedName", breeds.get(position).getPetBreedName());
        intent.putExtra("petClassId", petClassId);
        setResult(RESULT_OK, intent);
        finish();
    }

}
