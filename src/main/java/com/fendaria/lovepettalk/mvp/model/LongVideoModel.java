/*
 * Loads album lists and column details for long videos by forwarding arguments to PetRepository
 * through the inherited addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 *    desc   :  长视频model
 */
public class LongVideoModel extends BaseModel {

    public LongVideoModel(IView view) {
        super(view);
    }

    /**
     * Paging and sort values go to getAlbumList in the same order, with no range check here, so a
     * zero or negative pageNum reaches the repository as is.
     */
    public Observable getAlbumList(int pageNum,int pageSize,String sortField,String sortOrder) {
        return addObservable(PetRepository.getInstance().getAlbumList(pageNum,pageSize,sortField,sortOrder));
    }

    public Observable getColumnDetail(String nodeId) {
        return addObservable(PetRepository.getInstance().getColumnDetail(nodeId));
    }
}
