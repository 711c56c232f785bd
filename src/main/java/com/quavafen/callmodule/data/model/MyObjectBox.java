/*
 * Describes the ObjectBox schema for four entity types and supplies a store builder that knows it.
 * builder() asks getModel() for the model bytes. Those bytes come from one ModelBuilder passed in
 * turn through four buildEntity helpers, each declaring one entity's id, uid and typed properties,
 * before build() serializes the whole model. The builder then registers the entity info objects
 * for the same four types. The store matches existing on-disk data to these ids and uids, so they
 * must stay stable, and any new entity or property needs fresh ones plus updated last-id markers.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    /**
     * Wraps the serialized model in a builder and registers the info object for CallLogEntity,
     * CustomCallEntity, ThemeData and TopTab, so boxes can be opened for each. The builder is
     * returned unbuilt, so the caller can add settings before building the store.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CallLogEntity_.__INSTANCE);
        builder.entity(CustomCallEntity_.__INSTANCE);
        builder.entity(ThemeData_.__INSTANCE);
        builder.entity(TopTab_.__INSTANCE);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    /**
     * Builds the model in one pass: the global last-id markers first, then one entity per helper,
     * then build() turns the accumulated description into the byte array the store builder
     * consumes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Marks entity 4 as the highest entity id in use, with the same uid that buildEntityTopTab
        // gives TopTab. A fifth entity would take id 5 and a fresh uid, and this call would have
        // to move with it.
        modelBuilder.lastEntityId(4, 2718717038781565460L);
        // Zero ids and uids here record that the model declares no indexes and no relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityCallLogEntity(modelBuilder);
        buildEntityCustomCallEntity(modelBuilder);
        buildEntityThemeData(modelBuilder);
        buildEntityTopTab(modelBuilder);
        // Each helper closes its entity with entityDone() before the next one starts, so all four
        // entities are complete when build() runs.
        byte[] build = modelBuilder.build();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return build;
    }

    /**
     * Declares entity 1 with seven properties, using ObjectBox type codes 6 for long, 9 for string
     * and 5 for int. Property 1 is a long carrying the id flag, properties 3 and 4 are strings,
     * property 7 is an int and the rest are longs.
     */
    private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilderEntity = modelBuilder.entity(StringDecoder.decode(""));
        // lastPropertyId repeats the id and uid of the highest property below, 7 and its uid. An
        // eighth property would take id 8 and a new uid, and this call would change to match.
        entityBuilderEntity.id(1, 934353042558701494L).lastPropertyId(7, 8174598082369061359L);
        // Entity flag 1 asks ObjectBox to create instances through the no-argument constructor.
        entityBuilderEntity.flags(1);
        // Property flag 1 marks this long as the object id, the key under which each row is
        // stored.
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(1, 580642231102938336L).flags(1);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(2, 2631683222281895053L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(3, 4002249747032725925L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(4, 7308424644273762124L);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(5, 3463566042954490517L);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(6, 20173726007029578L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(7, 8174598082369061359L);
        entityBuilderEntity.entityDone();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Declares entity 2 with eleven properties: the id long at position 1, strings at 5, 6 and 10,
     * and ints at every other position from 2 to 11.
     */
    private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilderEntity = modelBuilder.entity(StringDecoder.decode(""));
        // As with the other entities, the last-property marker equals the id and uid of property
        // 11, the highest one declared.
        entityBuilderEntity.id(2, 2977853593349258985L).lastPropertyId(11, 8456493732694345480L);
        entityBuilderEntity.flags(1);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(1, 6011327582475388580L).flags(1);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(2, 1254053148583112143L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(3, 6933237638534354249L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(4, 4058290150507456657L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(5, 4151046480983742426L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(6, 3162292031230518042L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(7, 466873672511152386L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(8, 6634256714751048128L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(9, 1529771076233807742L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(10, 570439962455118559L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(11, 8456493732694345480L);
        entityBuilderEntity.entityDone();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Declares entity 3, the widest, with 46 properties numbered 1 to 46 without gaps. Besides the
     * long id at 1, it mixes strings, ints, further longs at 28 and 36, and booleans under type
     * code 1.
     */
    private static void buildEntityThemeData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilderEntity = modelBuilder.entity(StringDecoder.decode(""));
        // Property 46 is the last declared, so its id and uid are repeated here; a new property
        // would start at 47.
        entityBuilderEntity.id(3, 4069328352178796149L).lastPropertyId(46, 3427788042679544236L);
        entityBuilderEntity.flags(1);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(1, 8841288811167871724L).flags(1);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(2, 7482907033053528124L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(3, 3475465960265055741L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(4, 2549652667929323344L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(5, 7759908337490243199L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(6, 3171896035075274957L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(7, 6367425535784237132L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(8, 4205381294024719406L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(9, 1541321391692533480L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(10, 2266584654302890327L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(11, 7121704762962161086L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(12, 7763102085924195866L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(13, 2380034441561436973L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(14, 4335577083075635283L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(15, 1466331184570836473L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(16, 8069002966183617835L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(17, 7565862483780165719L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(18, 4254478131092072778L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(19, 1917602890812685994L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(20, 9181230826325559148L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(21, 7058271013726126408L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(22, 5105033788160116304L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(23, 8314612622600438459L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(24, 5531881095029231742L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(25, 4802911726032503296L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(26, 7370844479763407136L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(27, 4839716577625409880L);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(28, 1316446742998870992L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(29, 3934678494414765705L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(30, 5783484002812527886L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(31, 2922079499876192419L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(32, 6527796214426072627L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(33, 1014897370944653861L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(34, 2445562805801160074L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(35, 3103683781884789712L);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(36, 87622824106857796L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(37, 479476833014005614L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(38, 1685323871514877377L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(39, 2510088250336633176L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(40, 2630699989989100053L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(41, 6028855474841768029L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(42, 8972407617603446222L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(43, 8626989815875937227L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(44, 900054677119844242L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(45, 2534356713407169145L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(46, 3427788042679544236L);
        entityBuilderEntity.entityDone();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Declares entity 4 with thirteen properties and, unlike the other three entities, sets no
     * entity flag. Its id property is the third one, a long flagged 1, while the first and fifth
     * are ints, the eighth is a boolean and the rest are strings.
     */
    private static void buildEntityTopTab(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilderEntity = modelBuilder.entity(StringDecoder.decode(""));
        // Entity id 4 and this uid must stay equal to the lastEntityId set in getModel, because
        // this is the newest entity.
        entityBuilderEntity.id(4, 2718717038781565460L).lastPropertyId(13, 8972355171083571446L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(1, 7761827086013348272L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(2, 8506747083696459754L);
        entityBuilderEntity.property(StringDecoder.decode(""), 6).id(3, 1009678330674969398L).flags(1);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(4, 6495707761585701839L);
        entityBuilderEntity.property(StringDecoder.decode(""), 5).id(5, 3803783087249155195L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(6, 4500376185416992288L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(7, 5642592085024270093L);
        entityBuilderEntity.property(StringDecoder.decode(""), 1).id(8, 2767924083723361290L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(9, 6091708927228824253L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(10, 3455695867137559381L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(11, 1724411654439343991L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(12, 9181668434043581208L);
        entityBuilderEntity.property(StringDecoder.decode(""), 9).id(13, 8972355171083571446L);
        entityBuilderEntity.entityDone();
        for (int i = 0; i < 10; i++) {
        }
    }
}
