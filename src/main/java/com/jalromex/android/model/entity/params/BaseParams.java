/*
 * Base class for request parameter objects. Subclasses declare fields, and getParams turns those
 * fields into a map from name to string by reflection, while file parameters are kept apart in
 * paramsList.
 */
package com.jalromex.android.model.entity.params;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BaseParams {
    /**
     * Filled through addParamsList. For subclasses getParams does not read this list, because it
     * is declared here and getDeclaredFields skips inherited fields.
     */
    protected List<BaseFileParams> paramsList = new ArrayList<>();

    public List<BaseFileParams> getParamsList() {
        return paramsList;
    }

    public void addParamsList(BaseFileParams baseFileParams) {
        paramsList.add(baseFileParams);
    }

    // 通过反射把子类声明的字段转成请求参数，跳过文件相关字段
    public Map<String,String> getParams() {

        Map<String,String> params = new HashMap<>();
        try {
            Class clazz = this.getClass();
            Class clazzNew = Class.forName(clazz.getCanonicalName());
            // getDeclaredFields returns only the runtime class's own fields, private and static
            // ones included. Fields from any class between BaseParams and that class are left out.
            Field[] fields = clazzNew.getDeclaredFields();

            for (Field field : fields) {
                Log.e("dpc", "field = " + field.getName());
                // This is a substring match, so any field whose name merely contains fileName or
                // filePath, such as fileNameList, is also skipped.
                if (field.getName().contains("fileName") || field.getName().contains("filePath")) continue;
                field.setAccessible(true);
                // A null field becomes "" instead of being left out, so every non-skipped field's
                // key is present.
                String value = Objects.toString(field.get(this), "");
                params.put(field.getName(),value);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("dpc", "e = " + e.toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("dpc", "e = " + e.toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("dpc", "e = " + e.toString());
        }
        // Returned even after an exception, holding whatever entries were added before it.
        return  params;
    }

    @Override
    public String toString() {
        return "BaseParams{" +
                "paramsList=" + paramsList +
                '}';
    }
}
