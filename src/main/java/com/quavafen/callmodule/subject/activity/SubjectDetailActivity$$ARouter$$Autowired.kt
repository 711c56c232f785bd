/*
 * Copies the id, name and description extras from the launching intent into the activity. A
 * missing extra keeps the field's current value, through the int default or the ?: fallback for
 * null strings.
 */
package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.template.ISyringe

public class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as SubjectDetailActivity
        substitute.categoryId = substitute.intent.getIntExtra("category_id", substitute.categoryId)
        substitute.categoryName = substitute.intent.getStringExtra("category_name") ?: substitute.categoryName
        substitute.categoryDesc = substitute.intent.getStringExtra("category_desc") ?: substitute.categoryDesc
    }
}
