package com.lorbevel.jft.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lorbevel.jft.Contact3_2;
import com.lorbevel.jft.R;

import java.util.List;
import java.util.Map;

/**
* @Description: 为软件内的ListView下的每个item，添加该item的电话、地址和网址按钮的操作
*/
public class ListViewAdapter extends SimpleAdapter {
    /**
     * This is the same list object given to the superclass, so the click handlers' lookups by
     * position match the rows that the superclass binds.
     */
    private List<Map<String, Object>> list;
    private Context context;

    public ListViewAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.list = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the held list.
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return 0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row view and fills its text from the from/to
        // mapping.
        View v = super.getView(position, convertView, parent);

        ViewGroup telx = v.findViewById(R.id.jigou_tel);
        // The handler reads the position from the tag at click time. A recycled view first bound
        // to row 3 and later rebound to row 10 therefore acts on row 10.
        telx.setTag(position);
        telx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int row = (Integer) v.getTag();
                String telxx = (String) list.get(row).get("dianhua");
                // 创建一个URI对象
                Uri uri = Uri.parse("tel:" + telxx);
                // 创建一个Intent对象
                Intent it = new Intent();
                // 设置动作
                it.setAction(Intent.ACTION_DIAL);
                // 设置URI对象的值给Intent对象
                it.setData(uri);
                // 启动Intent
                context.startActivity(it);
            }
        });

        ViewGroup mapx = v.findViewById(R.id.jigou_dizhi);
        mapx.setTag(position);
        mapx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int row = (Integer) v.getTag();
                String mapxx = (String) list.get(row).get("dizhi");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The address travels under the "dizhi" key as a Bundle extra.
                bundle.putString("dizhi", mapxx);
                intent.setClass(context, Contact3_2.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        ViewGroup webx = v.findViewById(R.id.jigou_web);
        webx.setTag(position);
        webx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int row = (Integer) v.getTag();
                String webxx = (String) list.get(row).get("web");
                // A missing "web" entry returns null, so the toast branch runs instead of building
                // a URI.
                if (webxx != null) {
                    // 创建一个URI对象
                    Uri uri = Uri.parse("http://" + webxx);
                    // 创建一个Intent对象
                    Intent it = new Intent();
                    // 设置动作
                    it.setAction(Intent.ACTION_VIEW);
                    // 设置URI对象的值给Intent对象
                    it.setData(uri);
                    // 启动Intent
                    context.startActivity(it);
                } else {
                    Toast.makeText(context, "没有网络地址", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

}
