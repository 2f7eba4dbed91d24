/*
 * Lets the user pick several car-buying concerns, plus free text for the other option (id 100),
 * and returns the choice to the caller. init loads the concerns through
 * SingleMethodUtils.getArchiveBasicData and marks items checked from the "positions", "names" and
 * "description" extras. The chooser's selection callback shows the description box while id 100 is
 * selected. save checks the input and packs ids, names and description into the result intent.
 */
package com.bridanor.scrm.ui.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.databinding.ActivityBuyCarTargetBinding;
import com.bridanor.scrm.entity.common.ArchiveBasicDataEntity;
import com.bridanor.scrm.entity.common.IdNameEntity;
import com.bridanor.scrm.utils.AntiShakeUtils;
import com.bridanor.scrm.utils.DialogUtils;
import com.bridanor.scrm.utils.SingleMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyCarTargetActivity extends BaseActivity<ActivityBuyCarTargetBinding> {
    /**
     * One entry per concern, in the order the data returns them, holding id, title and initial
     * check flag. save uses it to map selected ids back to names.
     */
    private List<IdNameEntity> buyCarTargetList = new ArrayList<>();

    @Override
    protected void init() {
        super.init();

        // The list is built in this callback. A null result or a null concerns list shows a toast
        // and leaves the chooser empty.
        SingleMethodUtils.getInstance().getArchiveBasicData(activity, o -> {
            if(o == null){
                DialogUtils.toastLong("数据为空");
                return;
            }
            ArchiveBasicDataEntity archiveBasicDataEntity = (ArchiveBasicDataEntity) o;

            if(archiveBasicDataEntity.getConcerns() == null){
                DialogUtils.toastLong("数据为空");
                return;
            }
            // Despite the name, these are concern ids, since each is compared with getId below;
            // for example, positions [3, 100] checks the concerns with ids 3 and 100.
            ArrayList<Integer> positions = getIntArrayList("positions");
            for(int i=0;i<archiveBasicDataEntity.getConcerns().size();i++){

                boolean isCheck = false;
                if(positions != null && positions.size() > 0){
                    for(int checkId : positions){
                        if(checkId == archiveBasicDataEntity.getConcerns().get(i).getId()){
                            isCheck = true;
                            break;
                        }
                    }
                }
                // id 100 is the "other" option, checked when a description was passed in
                if(archiveBasicDataEntity.getConcerns().get(i).getId() == 100
                        && !TextUtils.isEmpty(getString("description"))){
                    isCheck = true;
                } else if(getString("names").contains(archiveBasicDataEntity.getConcerns().get(i).getTitle())){
                    isCheck = true;
                }

                buyCarTargetList.add(new IdNameEntity(archiveBasicDataEntity.getConcerns().get(i).getId(),
                        archiveBasicDataEntity.getConcerns().get(i).getTitle(), isCheck));

            }

            // Hands the list with its check flags to the chooser view, which holds the live
            // selection from here on.
            binding.choseView.setData(buyCarTargetList);

            // The description box opens only when a description was passed in, and its counter
            // shows the current length against 30.
            if(!TextUtils.isEmpty(getString("description"))){
                binding.flEnter.setVisibility(View.VISIBLE);

                binding.etDescription.setText(com.bhm.sdk.bhmlibrary.utils.TextUtils.stringIfNull(getString("description"), ""));

                binding.tvCount.setText(binding.etDescription.length() + " / 30");
            }else{
                binding.flEnter.setVisibility(View.GONE);
            }

        });


    }

    @Override
    protected void initListener() {
        super.initListener();

        binding.titleBar.setLeftOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            activityFinish();
        });

        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCount.setText(s.length() + " / 30");
            }
        });

        // list holds the selected ids. The box shows while id 100 is among them and hides
        // otherwise, keeping its text.
        binding.choseView.setSelectCallBackMultiple(list -> {

            if (list != null && list.contains(100)) {
                binding.flEnter.setVisibility(View.VISIBLE);
            } else {
                binding.flEnter.setVisibility(View.GONE);

            }

        });

        binding.titleBar.setRightOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            save();
        });
    }

    private void save() {

        // These are the ids of the selected items, not indices, since they are compared with 100
        // and with getId.
        ArrayList<Integer> positions = binding.choseView.getMultipleCheckItemPosition();
        // Blocks saving when the other option is chosen with an empty description.
        if (positions.contains(100) && TextUtils.isEmpty(binding.etDescription.getText())) {
            DialogUtils.toastLong("请对其他购车关注点进行描述");
            return;
        }
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("ids", positions);


        ArrayList<String> names = new ArrayList<>();


        // Names follow buyCarTargetList order, not selection order. With items 1, 2, 100 and
        // selection [100, 1], names becomes [title of 1, title of 100].
        for(IdNameEntity buyCar : buyCarTargetList){
            for(Integer position : positions){
                if(position == buyCar.getId()){
                    names.add(buyCar.getName());
                }
            }
        }

        intent.putIntegerArrayListExtra("ids", positions);

        intent.putStringArrayListExtra("names", names);

        // An empty description is sent when other is not selected, so text typed earlier is
        // dropped.
        if (positions.contains(100)) {
            intent.putExtra("description", binding.etDescription.getText().toString());
        } else {
            intent.putExtra("description", "");
        }
        // Returns ids, names and description through setResult and closes the screen.
        setResult(RESULT_CANCELED, intent);
        activityFinish();
    }

}
