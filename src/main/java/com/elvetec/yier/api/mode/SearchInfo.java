/*
 * Maps one key-value row of the LiteOrm table SearchInfo, with a database-assigned auto-increment
 * id and a unique key column.
 */
package com.elvetec.yier.api.mode;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

@Table("SearchInfo")
public class SearchInfo {
    public SearchInfo(String key, String value) {
        this.key = key;
        // Every row built by this constructor gets type -1.
        this.type = -1;
        this.value = value;
    }

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private int id;
    /**
     * The unique constraint allows only one row per key.
     */
    @Unique
    @Column("key")
    private String key;
    @Column("type")
    private int type;
    @Column("value")
    public String value;
}
