/*
 * Holds fixed data only, with no methods: named int constants whose values all lie between 0 and
 * 66, and named int arrays of much larger values, some of them empty or with a single entry.
 * Nothing here ties a constant to a particular array, so that pairing lives entirely in the code
 * that reads them, and a constant and the array it is read against must be changed together. The
 * int constants are compile-time constants, while the arrays are built once when the class is
 * initialized and then shared by every reader.
 */
package app.resources;

/**
 * Resource ids: attribute index constants and attribute id arrays.
 */
public final class ResourceIds {
    /**
     * Each int field here is a compile-time constant, so Java copies its value into every class
     * that reads it when that class is compiled. Changing a value therefore has no effect on
     * already-compiled callers until they are recompiled too. For the same reason, reading one of
     * these ints does not trigger initialization of this class, and so does not create the arrays
     * declared further down.
     */
    public static final int RESOURCE_ID_1 = 3;
    public static final int RESOURCE_ID_2 = 1;
    public static final int RESOURCE_ID_3 = 9;
    public static final int RESOURCE_ID_4 = 18;
    /**
     * Starts a run that climbs by one every few names: 27 here, 28 at RESOURCE_ID_11, 29 at
     * RESOURCE_ID_17, 30 at RESOURCE_ID_23, and so on up to 56 at RESOURCE_ID_203. Used as a
     * position, 27 needs an array with at least 28 entries. RESOURCE_IDS_1 has 29 entries, with
     * positions 0 to 28, so it is long enough. A short array such as RESOURCE_IDS_9 is not.
     */
    public static final int RESOURCE_ID_5 = 27;
    public static final int RESOURCE_ID_6 = 4;
    public static final int RESOURCE_ID_7 = 2;
    public static final int RESOURCE_ID_8 = 0;
    /**
     * Several names share one value, as RESOURCE_ID_8 and RESOURCE_ID_9 both do with 0. Java
     * cannot tell them apart in any expression, and a switch over these constants can hold only
     * one case label for each value. A maintainer has to keep track by name, not by value, of
     * which array a zero is meant for.
     */
    public static final int RESOURCE_ID_9 = 0;
    /**
     * A second climbing run interleaves with the one above: 18 at RESOURCE_ID_4, 19 here, 20 at
     * RESOURCE_ID_16, 21 at RESOURCE_ID_22, and on through 25 at RESOURCE_ID_47. Because the runs
     * are mixed together in name order, the numeric suffix in a name does not show which run, or
     * which array, a value belongs to.
     */
    public static final int RESOURCE_ID_10 = 19;
    public static final int RESOURCE_ID_11 = 28;
    public static final int RESOURCE_ID_12 = 5;
    public static final int RESOURCE_ID_13 = 0;
    public static final int RESOURCE_ID_14 = 1;
    public static final int RESOURCE_ID_15 = 1;
    public static final int RESOURCE_ID_16 = 20;
    public static final int RESOURCE_ID_17 = 29;
    public static final int RESOURCE_ID_18 = 6;
    public static final int RESOURCE_ID_19 = 1;
    public static final int RESOURCE_ID_20 = 2;
    public static final int RESOURCE_ID_21 = 2;
    public static final int RESOURCE_ID_22 = 21;
    public static final int RESOURCE_ID_23 = 30;
    public static final int RESOURCE_ID_24 = 7;
    public static final int RESOURCE_ID_25 = 2;
    public static final int RESOURCE_ID_26 = 3;
    public static final int RESOURCE_ID_27 = 3;
    public static final int RESOURCE_ID_28 = 22;
    public static final int RESOURCE_ID_29 = 31;
    public static final int RESOURCE_ID_30 = 0;
    public static final int RESOURCE_ID_31 = 8;
    public static final int RESOURCE_ID_32 = 3;
    public static final int RESOURCE_ID_33 = 4;
    public static final int RESOURCE_ID_34 = 4;
    public static final int RESOURCE_ID_35 = 23;
    public static final int RESOURCE_ID_36 = 32;
    public static final int RESOURCE_ID_37 = 1;
    public static final int RESOURCE_ID_38 = 9;
    public static final int RESOURCE_ID_39 = 4;
    public static final int RESOURCE_ID_40 = 5;
    public static final int RESOURCE_ID_41 = 24;
    public static final int RESOURCE_ID_42 = 33;
    public static final int RESOURCE_ID_43 = 2;
    public static final int RESOURCE_ID_44 = 10;
    public static final int RESOURCE_ID_45 = 5;
    public static final int RESOURCE_ID_46 = 6;
    public static final int RESOURCE_ID_47 = 25;
    public static final int RESOURCE_ID_48 = 34;
    public static final int RESOURCE_ID_49 = 3;
    public static final int RESOURCE_ID_50 = 11;
    public static final int RESOURCE_ID_51 = 6;
    public static final int RESOURCE_ID_52 = 7;
    public static final int RESOURCE_ID_53 = 35;
    public static final int RESOURCE_ID_54 = 4;
    public static final int RESOURCE_ID_55 = 12;
    public static final int RESOURCE_ID_56 = 7;
    public static final int RESOURCE_ID_57 = 8;
    public static final int RESOURCE_ID_58 = 0;
    public static final int RESOURCE_ID_59 = 36;
    public static final int RESOURCE_ID_60 = 5;
    public static final int RESOURCE_ID_61 = 13;
    public static final int RESOURCE_ID_62 = 8;
    public static final int RESOURCE_ID_63 = 9;
    public static final int RESOURCE_ID_64 = 1;
    public static final int RESOURCE_ID_65 = 37;
    public static final int RESOURCE_ID_66 = 6;
    public static final int RESOURCE_ID_67 = 14;
    public static final int RESOURCE_ID_68 = 9;
    public static final int RESOURCE_ID_69 = 2;
    public static final int RESOURCE_ID_70 = 38;
    public static final int RESOURCE_ID_71 = 7;
    public static final int RESOURCE_ID_72 = 15;
    public static final int RESOURCE_ID_73 = 3;
    public static final int RESOURCE_ID_74 = 39;
    public static final int RESOURCE_ID_75 = 8;
    public static final int RESOURCE_ID_76 = 16;
    public static final int RESOURCE_ID_77 = 0;
    public static final int RESOURCE_ID_78 = 0;
    public static final int RESOURCE_ID_79 = 4;
    public static final int RESOURCE_ID_80 = 40;
    public static final int RESOURCE_ID_81 = 9;
    public static final int RESOURCE_ID_82 = 17;
    public static final int RESOURCE_ID_83 = 1;
    public static final int RESOURCE_ID_84 = 1;
    public static final int RESOURCE_ID_85 = 5;
    public static final int RESOURCE_ID_86 = 41;
    public static final int RESOURCE_ID_87 = 10;
    public static final int RESOURCE_ID_88 = 18;
    public static final int RESOURCE_ID_89 = 2;
    public static final int RESOURCE_ID_90 = 2;
    public static final int RESOURCE_ID_91 = 0;
    public static final int RESOURCE_ID_92 = 6;
    public static final int RESOURCE_ID_93 = 42;
    public static final int RESOURCE_ID_94 = 11;
    public static final int RESOURCE_ID_95 = 19;
    public static final int RESOURCE_ID_96 = 3;
    public static final int RESOURCE_ID_97 = 3;
    public static final int RESOURCE_ID_98 = 0;
    public static final int RESOURCE_ID_99 = 1;
    public static final int RESOURCE_ID_100 = 7;
    public static final int RESOURCE_ID_101 = 43;
    public static final int RESOURCE_ID_102 = 20;
    public static final int RESOURCE_ID_103 = 0;
    public static final int RESOURCE_ID_104 = 4;
    public static final int RESOURCE_ID_105 = 4;
    public static final int RESOURCE_ID_106 = 1;
    public static final int RESOURCE_ID_107 = 2;
    public static final int RESOURCE_ID_108 = 8;
    public static final int RESOURCE_ID_109 = 44;
    public static final int RESOURCE_ID_110 = 21;
    public static final int RESOURCE_ID_111 = 1;
    public static final int RESOURCE_ID_112 = 5;
    public static final int RESOURCE_ID_113 = 5;
    public static final int RESOURCE_ID_114 = 2;
    public static final int RESOURCE_ID_115 = 3;
    public static final int RESOURCE_ID_116 = 9;
    /**
     * The upper run reaches 45 here, after 43 at RESOURCE_ID_101 and 44 at RESOURCE_ID_109, and
     * goes on to 46 at RESOURCE_ID_123. From 40 upward a value used as a position fits only an
     * array with more than 40 entries. Of the arrays below, only a few of the longest, such as
     * RESOURCE_IDS_19, RESOURCE_IDS_38 and RESOURCE_IDS_130, are that long.
     */
    public static final int RESOURCE_ID_117 = 45;
    public static final int RESOURCE_ID_118 = 22;
    public static final int RESOURCE_ID_119 = 6;
    public static final int RESOURCE_ID_120 = 3;
    public static final int RESOURCE_ID_121 = 4;
    public static final int RESOURCE_ID_122 = 10;
    public static final int RESOURCE_ID_123 = 46;
    public static final int RESOURCE_ID_124 = 0;
    public static final int RESOURCE_ID_125 = 23;
    public static final int RESOURCE_ID_126 = 0;
    public static final int RESOURCE_ID_127 = 0;
    public static final int RESOURCE_ID_128 = 7;
    public static final int RESOURCE_ID_129 = 4;
    public static final int RESOURCE_ID_130 = 5;
    public static final int RESOURCE_ID_131 = 12;
    public static final int RESOURCE_ID_132 = 47;
    public static final int RESOURCE_ID_133 = 1;
    public static final int RESOURCE_ID_134 = 24;
    public static final int RESOURCE_ID_135 = 1;
    public static final int RESOURCE_ID_136 = 1;
    public static final int RESOURCE_ID_137 = 11;
    public static final int RESOURCE_ID_138 = 6;
    public static final int RESOURCE_ID_139 = 14;
    public static final int RESOURCE_ID_140 = 48;
    public static final int RESOURCE_ID_141 = 25;
    public static final int RESOURCE_ID_142 = 2;
    public static final int RESOURCE_ID_143 = 2;
    public static final int RESOURCE_ID_144 = 12;
    public static final int RESOURCE_ID_145 = 0;
    public static final int RESOURCE_ID_146 = 7;
    public static final int RESOURCE_ID_147 = 49;
    public static final int RESOURCE_ID_148 = 0;
    public static final int RESOURCE_ID_149 = 26;
    public static final int RESOURCE_ID_150 = 3;
    public static final int RESOURCE_ID_151 = 3;
    public static final int RESOURCE_ID_152 = 1;
    public static final int RESOURCE_ID_153 = 8;
    public static final int RESOURCE_ID_154 = 0;
    public static final int RESOURCE_ID_155 = 50;
    public static final int RESOURCE_ID_156 = 1;
    public static final int RESOURCE_ID_157 = 27;
    public static final int RESOURCE_ID_158 = 4;
    public static final int RESOURCE_ID_159 = 4;
    public static final int RESOURCE_ID_160 = 0;
    public static final int RESOURCE_ID_161 = 2;
    public static final int RESOURCE_ID_162 = 9;
    public static final int RESOURCE_ID_163 = 51;
    public static final int RESOURCE_ID_164 = 2;
    public static final int RESOURCE_ID_165 = 28;
    public static final int RESOURCE_ID_166 = 5;
    public static final int RESOURCE_ID_167 = 5;
    public static final int RESOURCE_ID_168 = 1;
    public static final int RESOURCE_ID_169 = 3;
    public static final int RESOURCE_ID_170 = 0;
    public static final int RESOURCE_ID_171 = 52;
    public static final int RESOURCE_ID_172 = 3;
    public static final int RESOURCE_ID_173 = 29;
    public static final int RESOURCE_ID_174 = 6;
    public static final int RESOURCE_ID_175 = 6;
    public static final int RESOURCE_ID_176 = 2;
    public static final int RESOURCE_ID_177 = 4;
    public static final int RESOURCE_ID_178 = 1;
    public static final int RESOURCE_ID_179 = 53;
    public static final int RESOURCE_ID_180 = 4;
    public static final int RESOURCE_ID_181 = 30;
    public static final int RESOURCE_ID_182 = 7;
    public static final int RESOURCE_ID_183 = 7;
    public static final int RESOURCE_ID_184 = 3;
    public static final int RESOURCE_ID_185 = 5;
    public static final int RESOURCE_ID_186 = 2;
    public static final int RESOURCE_ID_187 = 54;
    public static final int RESOURCE_ID_188 = 5;
    public static final int RESOURCE_ID_189 = 31;
    public static final int RESOURCE_ID_190 = 8;
    public static final int RESOURCE_ID_191 = 8;
    public static final int RESOURCE_ID_192 = 4;
    public static final int RESOURCE_ID_193 = 6;
    public static final int RESOURCE_ID_194 = 3;
    public static final int RESOURCE_ID_195 = 55;
    public static final int RESOURCE_ID_196 = 6;
    public static final int RESOURCE_ID_197 = 32;
    public static final int RESOURCE_ID_198 = 9;
    public static final int RESOURCE_ID_199 = 9;
    public static final int RESOURCE_ID_200 = 6;
    public static final int RESOURCE_ID_201 = 7;
    public static final int RESOURCE_ID_202 = 4;
    public static final int RESOURCE_ID_203 = 56;
    public static final int RESOURCE_ID_204 = 7;
    public static final int RESOURCE_ID_205 = 33;
    public static final int RESOURCE_ID_206 = 10;
    public static final int RESOURCE_ID_207 = 10;
    public static final int RESOURCE_ID_208 = 7;
    public static final int RESOURCE_ID_209 = 8;
    public static final int RESOURCE_ID_210 = 5;
    public static final int RESOURCE_ID_211 = 59;
    public static final int RESOURCE_ID_212 = 8;
    public static final int RESOURCE_ID_213 = 34;
    public static final int RESOURCE_ID_214 = 11;
    public static final int RESOURCE_ID_215 = 11;
    public static final int RESOURCE_ID_216 = 8;
    public static final int RESOURCE_ID_217 = 9;
    public static final int RESOURCE_ID_218 = 6;
    public static final int RESOURCE_ID_219 = 60;
    public static final int RESOURCE_ID_220 = 9;
    public static final int RESOURCE_ID_221 = 35;
    public static final int RESOURCE_ID_222 = 12;
    public static final int RESOURCE_ID_223 = 12;
    public static final int RESOURCE_ID_224 = 9;
    public static final int RESOURCE_ID_225 = 10;
    public static final int RESOURCE_ID_226 = 7;
    public static final int RESOURCE_ID_227 = 61;
    public static final int RESOURCE_ID_228 = 10;
    public static final int RESOURCE_ID_229 = 36;
    public static final int RESOURCE_ID_230 = 15;
    public static final int RESOURCE_ID_231 = 13;
    public static final int RESOURCE_ID_232 = 10;
    public static final int RESOURCE_ID_233 = 11;
    public static final int RESOURCE_ID_234 = 8;
    public static final int RESOURCE_ID_235 = 62;
    public static final int RESOURCE_ID_236 = 11;
    public static final int RESOURCE_ID_237 = 37;
    public static final int RESOURCE_ID_238 = 16;
    public static final int RESOURCE_ID_239 = 14;
    public static final int RESOURCE_ID_240 = 12;
    /**
     * A new low run begins here and climbs by one: 0 here, 1 at RESOURCE_ID_248, 2 at
     * RESOURCE_ID_255, 3 at RESOURCE_ID_263, and on to 17 at RESOURCE_ID_352. It overlaps in time
     * with the run of values in the sixties, so nearby names can point into arrays of very
     * different lengths.
     */
    public static final int RESOURCE_ID_241 = 0;
    public static final int RESOURCE_ID_242 = 9;
    public static final int RESOURCE_ID_243 = 63;
    public static final int RESOURCE_ID_244 = 12;
    public static final int RESOURCE_ID_245 = 39;
    public static final int RESOURCE_ID_246 = 15;
    public static final int RESOURCE_ID_247 = 13;
    public static final int RESOURCE_ID_248 = 1;
    public static final int RESOURCE_ID_249 = 10;
    public static final int RESOURCE_ID_250 = 64;
    public static final int RESOURCE_ID_251 = 13;
    public static final int RESOURCE_ID_252 = 40;
    public static final int RESOURCE_ID_253 = 0;
    public static final int RESOURCE_ID_254 = 16;
    public static final int RESOURCE_ID_255 = 2;
    public static final int RESOURCE_ID_256 = 11;
    public static final int RESOURCE_ID_257 = 65;
    public static final int RESOURCE_ID_258 = 0;
    public static final int RESOURCE_ID_259 = 14;
    public static final int RESOURCE_ID_260 = 41;
    public static final int RESOURCE_ID_261 = 19;
    public static final int RESOURCE_ID_262 = 0;
    public static final int RESOURCE_ID_263 = 3;
    public static final int RESOURCE_ID_264 = 12;
    /**
     * At 66, this is the largest constant in the class. Used as a position it needs an array with
     * at least 67 entries. Java does not wrap or clamp an array index, so reading a shorter array
     * at 66 throws ArrayIndexOutOfBoundsException.
     */
    public static final int RESOURCE_ID_265 = 66;
    public static final int RESOURCE_ID_266 = 1;
    public static final int RESOURCE_ID_267 = 15;
    public static final int RESOURCE_ID_268 = 0;
    public static final int RESOURCE_ID_269 = 20;
    public static final int RESOURCE_ID_270 = 1;
    public static final int RESOURCE_ID_271 = 4;
    public static final int RESOURCE_ID_272 = 13;
    public static final int RESOURCE_ID_273 = 2;
    public static final int RESOURCE_ID_274 = 16;
    public static final int RESOURCE_ID_275 = 0;
    public static final int RESOURCE_ID_276 = 1;
    public static final int RESOURCE_ID_277 = 21;
    public static final int RESOURCE_ID_278 = 5;
    public static final int RESOURCE_ID_279 = 14;
    public static final int RESOURCE_ID_280 = 0;
    public static final int RESOURCE_ID_281 = 3;
    public static final int RESOURCE_ID_282 = 17;
    public static final int RESOURCE_ID_283 = 1;
    public static final int RESOURCE_ID_284 = 0;
    public static final int RESOURCE_ID_285 = 6;
    public static final int RESOURCE_ID_286 = 15;
    public static final int RESOURCE_ID_287 = 1;
    public static final int RESOURCE_ID_288 = 4;
    public static final int RESOURCE_ID_289 = 18;
    public static final int RESOURCE_ID_290 = 2;
    public static final int RESOURCE_ID_291 = 0;
    public static final int RESOURCE_ID_292 = 1;
    public static final int RESOURCE_ID_293 = 7;
    public static final int RESOURCE_ID_294 = 16;
    public static final int RESOURCE_ID_295 = 2;
    public static final int RESOURCE_ID_296 = 5;
    public static final int RESOURCE_ID_297 = 19;
    public static final int RESOURCE_ID_298 = 3;
    public static final int RESOURCE_ID_299 = 1;
    public static final int RESOURCE_ID_300 = 8;
    public static final int RESOURCE_ID_301 = 17;
    public static final int RESOURCE_ID_302 = 6;
    public static final int RESOURCE_ID_303 = 20;
    public static final int RESOURCE_ID_304 = 4;
    public static final int RESOURCE_ID_305 = 0;
    public static final int RESOURCE_ID_306 = 2;
    public static final int RESOURCE_ID_307 = 9;
    public static final int RESOURCE_ID_308 = 18;
    public static final int RESOURCE_ID_309 = 7;
    public static final int RESOURCE_ID_310 = 5;
    public static final int RESOURCE_ID_311 = 1;
    public static final int RESOURCE_ID_312 = 0;
    /**
     * Two names in a row both hold 0, like RESOURCE_ID_8 and RESOURCE_ID_9 earlier. Any 0 reads
     * the first element of whatever array it is applied to, so on an empty array such as
     * RESOURCE_IDS_4 even these constants are out of range.
     */
    public static final int RESOURCE_ID_313 = 0;
    public static final int RESOURCE_ID_314 = 10;
    public static final int RESOURCE_ID_315 = 19;
    public static final int RESOURCE_ID_316 = 6;
    public static final int RESOURCE_ID_317 = 2;
    public static final int RESOURCE_ID_318 = 1;
    public static final int RESOURCE_ID_319 = 1;
    public static final int RESOURCE_ID_320 = 11;
    public static final int RESOURCE_ID_321 = 20;
    public static final int RESOURCE_ID_322 = 2;
    public static final int RESOURCE_ID_323 = 2;
    public static final int RESOURCE_ID_324 = 12;
    public static final int RESOURCE_ID_325 = 21;
    public static final int RESOURCE_ID_326 = 0;
    public static final int RESOURCE_ID_327 = 3;
    public static final int RESOURCE_ID_328 = 3;
    public static final int RESOURCE_ID_329 = 13;
    public static final int RESOURCE_ID_330 = 22;
    public static final int RESOURCE_ID_331 = 1;
    public static final int RESOURCE_ID_332 = 0;
    public static final int RESOURCE_ID_333 = 4;
    public static final int RESOURCE_ID_334 = 0;
    public static final int RESOURCE_ID_335 = 14;
    public static final int RESOURCE_ID_336 = 23;
    public static final int RESOURCE_ID_337 = 2;
    public static final int RESOURCE_ID_338 = 1;
    public static final int RESOURCE_ID_339 = 6;
    public static final int RESOURCE_ID_340 = 1;
    public static final int RESOURCE_ID_341 = 15;
    public static final int RESOURCE_ID_342 = 24;
    public static final int RESOURCE_ID_343 = 0;
    public static final int RESOURCE_ID_344 = 7;
    public static final int RESOURCE_ID_345 = 2;
    public static final int RESOURCE_ID_346 = 0;
    public static final int RESOURCE_ID_347 = 16;
    public static final int RESOURCE_ID_348 = 25;
    public static final int RESOURCE_ID_349 = 1;
    public static final int RESOURCE_ID_350 = 0;
    public static final int RESOURCE_ID_351 = 8;
    public static final int RESOURCE_ID_352 = 17;
    /**
     * Ends the constants at 26. This closes the low run, after 17 at RESOURCE_ID_352 and 25 at
     * RESOURCE_ID_348. The arrays follow.
     */
    public static final int RESOURCE_ID_353 = 26;

    /**
     * Twenty-nine entries, so its positions run from 0 to 28. For example 2130969000 sits at
     * position 12 here, yet it is at position 0 of RESOURCE_IDS_46 and position 1 of
     * RESOURCE_IDS_47. A position is therefore meaningful only against the one array it was
     * counted in. The field is final, but that fixes only the reference. The elements stay
     * writable, and this single instance is shared by every reader of the field. Reading any array
     * field starts class initialization, which builds all the arrays at once.
     */
    public static final int[] RESOURCE_IDS_1 = new int[] {
        2130968644, 2130968651, 2130968652, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876,
        2130968877, 2130968951, 2130968968, 2130968969, 2130969000, 2130969116, 2130969123, 2130969129,
        2130969130, 2130969134, 2130969154, 2130969176, 2130969303, 2130969476, 2130969524, 2130969532,
        2130969533, 2130969685, 2130969689, 2130969818, 2130969832
    };
    /**
     * Holds a single value, so 0 is its only valid position. The same value, 16842931, also opens
     * RESOURCE_IDS_43, RESOURCE_IDS_68 and RESOURCE_IDS_101.
     */
    public static final int[] RESOURCE_IDS_2 = new int[] {16842931};
    public static final int[] RESOURCE_IDS_3 = new int[] {16843071};
    /**
     * Empty array: its length is 0, a loop over it runs zero times, and reading it at any
     * position, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] RESOURCE_IDS_4 = new int[0];
    /**
     * Each of its six values also appears in RESOURCE_IDS_1, but at other positions. 2130969832 is
     * at position 5 here and at position 28 there, and 2130969116 is at position 3 here and at
     * position 13 there.
     */
    public static final int[] RESOURCE_IDS_5 = new int[] {
        2130968644, 2130968651, 2130968808, 2130969116, 2130969689, 2130969832
    };
    public static final int[] RESOURCE_IDS_6 = new int[] {2130969025, 2130969160};
    public static final int[] RESOURCE_IDS_7 = new int[] {
        16842994, 2130968707, 2130968710, 2130969291, 2130969292, 2130969472, 2130969631, 2130969637
    };
    /**
     * Holds exactly the same six values, in the same order, as RESOURCE_IDS_121, but each
     * initializer builds its own array object. So == between the two fields is false while
     * Arrays.equals is true, and a write into one is not seen through the other.
     */
    public static final int[] RESOURCE_IDS_8 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * The value 16843161 is at position 1 here but at position 0 in both RESOURCE_IDS_10 and
     * RESOURCE_IDS_122. This shows again that the same number moves position from one array to the
     * next.
     */
    public static final int[] RESOURCE_IDS_9 = new int[] {16842960, 16843161};
    public static final int[] RESOURCE_IDS_10 = new int[] {16843161, 16843849, 16843850, 16843851};
    public static final int[] RESOURCE_IDS_11 = new int[] {
        16842964, 16843919, 16844096, 2130969000, 2130969026, 2130969281, 2130969282, 2130969675
    };
    public static final int[] RESOURCE_IDS_12 = new int[] {2130969665, 2130969666, 2130969670, 2130969671};
    public static final int[] RESOURCE_IDS_13 = new int[] {2130969277, 2130969278, 2130969279};
    /**
     * Empty like RESOURCE_IDS_4, but it is a separate object, so == between the two fields is
     * false even though both have length 0.
     */
    public static final int[] RESOURCE_IDS_14 = new int[0];
    public static final int[] RESOURCE_IDS_15 = new int[] {16843033, 2130969656, 2130969816, 2130969817};
    public static final int[] RESOURCE_IDS_16 = new int[] {16843074, 2130969812, 2130969813, 2130969814};
    public static final int[] RESOURCE_IDS_17 = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Opens with 16842804, as do RESOURCE_IDS_17, RESOURCE_IDS_29, RESOURCE_IDS_86,
     * RESOURCE_IDS_131 and RESOURCE_IDS_133. After that first entry the arrays diverge, so they
     * share no other positions.
     */
    public static final int[] RESOURCE_IDS_18 = new int[] {
        16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968981, 2130968982,
        2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989, 2130969004, 2130969057,
        2130969093, 2130969103, 2130969202, 2130969284, 2130969731, 2130969786
    };
    /**
     * From position 2 to position 14 the values climb by one, so in that stretch element i equals
     * 2130968576 plus i. For example, position 2 holds 2130968578 and position 14 holds
     * 2130968590. Position 15 breaks the rule: it holds 2130968592, not 2130968591. An index can't
     * be derived from a value by subtraction alone.
     */
    public static final int[] RESOURCE_IDS_19 = new int[] {
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
        2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
        2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
        2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968636,
        2130968680, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968712, 2130968713,
        2130968746, 2130968757, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827,
        2130968828, 2130968846, 2130968848, 2130968859, 2130968887, 2130968965, 2130968966, 2130968967,
        2130968971, 2130968976, 2130968993, 2130968994, 2130968997, 2130968998, 2130968999, 2130969129,
        2130969147, 2130969287, 2130969288, 2130969289, 2130969290, 2130969293, 2130969294, 2130969295,
        2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969501, 2130969502,
        2130969503, 2130969523, 2130969525, 2130969540, 2130969542, 2130969543, 2130969544, 2130969572,
        2130969573, 2130969574, 2130969575, 2130969647, 2130969648, 2130969697, 2130969754, 2130969756,
        2130969757, 2130969758, 2130969760, 2130969761, 2130969762, 2130969763, 2130969774, 2130969775,
        2130969835, 2130969836, 2130969838, 2130969839, 2130969884, 2130969898, 2130969899, 2130969900,
        2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907
    };
    public static final int[] RESOURCE_IDS_20 = new int[] {
        2130968645, 2130968655, 2130968656, 2130968658, 2130968659, 2130968660, 2130969131, 2130969132,
        2130969358, 2130969482, 2130969881, 2130969882
    };
    public static final int[] RESOURCE_IDS_21 = new int[] {
        16843065, 2130969121, 2130969155, 2130969370, 2130969624, 2130969626, 2130969847, 2130969850,
        2130969855
    };
    public static final int[] RESOURCE_IDS_22 = new int[] {
        2130968653, 2130969000, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
        2130969049, 2130969124, 2130969366, 2130969475, 2130969494, 2130969496, 2130969497, 2130969557
    };
    public static final int[] RESOURCE_IDS_23 = new int[] {16843072, 2130969170};
    /**
     * Positions 13 to 19 here hold the same seven values, in the same order, as all of
     * RESOURCE_IDS_60. So 2130969310 is position 13 here but position 0 there, and 2130969500 is
     * position 19 here but position 6 there. The pair that makes up RESOURCE_IDS_83 follows at
     * positions 20 and 21.
     */
    public static final int[] RESOURCE_IDS_24 = new int[] {
        16843039, 16843040, 16843840, 2130968653, 2130968667, 2130968668, 2130968669, 2130968670,
        2130968671, 2130968673, 2130968674, 2130968675, 2130969109, 2130969310, 2130969311, 2130969312,
        2130969494, 2130969496, 2130969497, 2130969500, 2130969579, 2130969587
    };
    public static final int[] RESOURCE_IDS_25 = new int[] {2130968619};
    public static final int[] RESOURCE_IDS_26 = new int[] {2130969539, 2130969623};
    public static final int[] RESOURCE_IDS_27 = new int[] {
        16843071, 16843072, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729,
        2130968878, 2130968879, 2130968881, 2130968882, 2130968884
    };
    /**
     * Four entries, positions 0 to 3. The last three values, 2130968743 to 2130968745, are
     * consecutive, so element i equals 2130968742 plus i for i from 1 to 3.
     */
    public static final int[] RESOURCE_IDS_28 = new int[] {16843016, 2130968743, 2130968744, 2130968745};
    public static final int[] RESOURCE_IDS_29 = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750,
        2130968754, 2130968755, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764,
        2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777,
        2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130969015,
        2130969122, 2130969135, 2130969139, 2130969559, 2130969579, 2130969587, 2130969628, 2130969776,
        2130969791
    };
    public static final int[] RESOURCE_IDS_30 = new int[] {
        2130968748, 2130968769, 2130968770, 2130968771, 2130969576, 2130969638, 2130969639
    };
    public static final int[] RESOURCE_IDS_31 = new int[] {2130969156, 2130969158, 2130969159};
    public static final int[] RESOURCE_IDS_32 = new int[] {2130968797, 2130968800};
    public static final int[] RESOURCE_IDS_33 = new int[] {2130968798, 2130969341, 2130969577};
    public static final int[] RESOURCE_IDS_34 = new int[] {
        2130968812, 2130968813, 2130968814, 2130968885, 2130969028, 2130969029, 2130969030, 2130969031,
        2130969032, 2130969033, 2130969034, 2130969035, 2130969042, 2130969105, 2130969361, 2130969567,
        2130969569, 2130969676, 2130969818, 2130969820, 2130969821, 2130969828, 2130969831, 2130969834
    };
    public static final int[] RESOURCE_IDS_35 = new int[] {2130969215, 2130969216};
    public static final int[] RESOURCE_IDS_36 = new int[] {16843173, 16843551, 16844359, 2130968620, 2130969198};
    public static final int[] RESOURCE_IDS_37 = new int[] {16843015, 2130968704, 2130968714, 2130968715};
    /**
     * All five values of RESOURCE_IDS_106 appear in this array too. 16842972 is at position 2 here
     * and at position 0 there, and the final value here, 2130969889, is also the last entry of
     * RESOURCE_IDS_106.
     */
    public static final int[] RESOURCE_IDS_38 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968625,
        2130968662, 2130968663, 2130968664, 2130968742, 2130968867, 2130968868, 2130968980, 2130969073,
        2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
        2130969082, 2130969083, 2130969084, 2130969085, 2130969087, 2130969088, 2130969089, 2130969090,
        2130969091, 2130969111, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
        2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
        2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
        2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
        2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
        2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
        2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
        2130969272, 2130969275, 2130969280, 2130969420, 2130969421, 2130969509, 2130969516, 2130969521,
        2130969534, 2130969535, 2130969536, 2130969858, 2130969860, 2130969862, 2130969889
    };
    /**
     * Shares its first value, 16842948, with RESOURCE_IDS_66. After that the two part ways:
     * 16842996, the second value of RESOURCE_IDS_66, is at position 7 here, behind five values in
     * the 16842965 to 16842969 range and 16842972. The last four values of RESOURCE_IDS_66 do not
     * appear here at all.
     */
    public static final int[] RESOURCE_IDS_39 = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
        16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
        16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968662, 2130968663, 2130968664,
        2130968742, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968864, 2130968867,
        2130968868, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
        2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969087, 2130969088,
        2130969089, 2130969090, 2130969091, 2130969111, 2130969209, 2130969217, 2130969218, 2130969219,
        2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
        2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
        2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
        2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
        2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
        2130969260, 2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
        2130969269, 2130969270, 2130969271, 2130969272, 2130969275, 2130969276, 2130969280
    };
    public static final int[] RESOURCE_IDS_40 = new int[] {2130968870, 2130969520};
    /**
     * Matches RESOURCE_IDS_38 in positions 0 to 12, then inserts 16843189 and 16843190 at
     * positions 13 and 14. Everything after that is pushed back by two. For example 16843551 is at
     * position 13 in RESOURCE_IDS_38 but at position 15 here, so a position counted against one of
     * the two arrays reads a different value from the other.
     */
    public static final int[] RESOURCE_IDS_41 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968624, 2130968625, 2130968662, 2130968663, 2130968664, 2130968742, 2130968863, 2130968867,
        2130968868, 2130968964, 2130968980, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
        2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
        2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969111, 2130969217, 2130969218,
        2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
        2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
        2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
        2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
        2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260,
        2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
        2130969270, 2130969271, 2130969272, 2130969275, 2130969280, 2130969420, 2130969421, 2130969509,
        2130969516, 2130969521, 2130969536, 2130969860, 2130969862
    };
    public static final int[] RESOURCE_IDS_42 = new int[] {2130969197, 2130969674};
    public static final int[] RESOURCE_IDS_43 = new int[] {
        16842931, 2130969212, 2130969213, 2130969214, 2130969263, 2130969273, 2130969274
    };
    public static final int[] RESOURCE_IDS_44 = new int[] {
        2130968634, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952,
        2130968953, 2130968954, 2130969368
    };
    public static final int[] RESOURCE_IDS_45 = new int[] {
        2130968631, 2130968632, 2130968661, 2130968820, 2130968985, 2130969108, 2130969646, 2130969797
    };
    /**
     * Single entry, 2130969000. That same value is at position 12 of RESOURCE_IDS_1 and at
     * position 1 of RESOURCE_IDS_47, so here only position 0 reads it.
     */
    public static final int[] RESOURCE_IDS_46 = new int[] {2130969000};
    public static final int[] RESOURCE_IDS_47 = new int[] {
        2130968811, 2130969000, 2130969036, 2130969122, 2130969628, 2130969632
    };
    public static final int[] RESOURCE_IDS_48 = new int[] {2130968665, 2130968666};
    public static final int[] RESOURCE_IDS_49 = new int[] {
        16842766, 2130968653, 2130968654, 2130968679, 2130969000, 2130969015, 2130969050, 2130969051,
        2130969122, 2130969133, 2130969360, 2130969531, 2130969559, 2130969579, 2130969587, 2130969628,
        2130969877
    };
    /**
     * Holds only 2130968665, which is also position 0 of RESOURCE_IDS_48. Position 0 reads the
     * same value from both arrays, but position 1 is valid only in RESOURCE_IDS_48.
     */
    public static final int[] RESOURCE_IDS_50 = new int[] {2130968665};
    public static final int[] RESOURCE_IDS_51 = new int[] {2130969187, 2130969285};
    public static final int[] RESOURCE_IDS_52 = new int[] {
        2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100
    };
    public static final int[] RESOURCE_IDS_53 = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969092, 2130969102, 2130969103, 2130969104,
        2130969867
    };
    public static final int[] RESOURCE_IDS_54 = new int[] {16843017, 16843264, 2130969106};
    public static final int[] RESOURCE_IDS_55 = new int[] {16842755, 16842960, 16842961};
    /**
     * Equals RESOURCE_IDS_55 with its middle entry, 16842960, left out. So 16842961 moves from
     * position 2 there to position 1 here.
     */
    public static final int[] RESOURCE_IDS_56 = new int[] {16842755, 16842961};
    public static final int[] RESOURCE_IDS_57 = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };
    public static final int[] RESOURCE_IDS_58 = new int[] {16843173, 16844052};
    public static final int[] RESOURCE_IDS_59 = new int[] {
        2130968622, 2130968676, 2130968698, 2130968886, 2130968942, 2130969148, 2130969149, 2130969150,
        2130969151, 2130969492, 2130969561, 2130969562, 2130969563, 2130969891
    };
    public static final int[] RESOURCE_IDS_60 = new int[] {
        2130969310, 2130969311, 2130969312, 2130969494, 2130969496, 2130969497, 2130969500
    };
    public static final int[] RESOURCE_IDS_61 = new int[] {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968944, 2130969107, 2130969420, 2130969422, 2130969858, 2130969860,
        2130969862
    };
    /**
     * Has the same length, 21, as RESOURCE_IDS_64 and the same values up to position 15, but its
     * tail is shifted by one. Position 16 holds 2130969893 here and 2130969892 there, and position
     * 17 holds 2130969894 here and 2130969893 there. Reading one array with a position meant for
     * the other gives the neighbouring value with no error.
     */
    public static final int[] RESOURCE_IDS_62 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968944, 2130969107, 2130969420, 2130969422, 2130969860, 2130969862, 2130969893,
        2130969894, 2130969895, 2130969896, 2130969897
    };
    public static final int[] RESOURCE_IDS_63 = new int[] {
        2130968944, 2130968980, 2130969107, 2130969195, 2130969422, 2130969509, 2130969511, 2130969512,
        2130969513, 2130969514, 2130969640, 2130969860
    };
    public static final int[] RESOURCE_IDS_64 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968944, 2130969107, 2130969420, 2130969422, 2130969860, 2130969862, 2130969892,
        2130969893, 2130969894, 2130969895, 2130969896
    };
    public static final int[] RESOURCE_IDS_65 = new int[] {
        2130969107, 2130969422, 2130969423, 2130969424, 2130969484, 2130969486, 2130969487, 2130969864,
        2130969865, 2130969866, 2130969886, 2130969887, 2130969888
    };
    public static final int[] RESOURCE_IDS_66 = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968662, 2130968663, 2130968664, 2130968742, 2130968867, 2130968868, 2130969111, 2130969217,
        2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
        2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
        2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
        2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
        2130969250, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
        2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265, 2130969266, 2130969267,
        2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969275, 2130969280, 2130969359,
        2130969363, 2130969369, 2130969373
    };
    /**
     * Here 16842948 is at position 1, behind 16842927. In RESOURCE_IDS_38, RESOURCE_IDS_39,
     * RESOURCE_IDS_66, RESOURCE_IDS_110 and RESOURCE_IDS_139 it is at position 0.
     */
    public static final int[] RESOURCE_IDS_67 = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968969, 2130968974, 2130969364, 2130969627
    };
    public static final int[] RESOURCE_IDS_68 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static final int[] RESOURCE_IDS_69 = new int[] {2130969153, 2130969157};
    public static final int[] RESOURCE_IDS_70 = new int[] {16843436, 16843437};
    public static final int[] RESOURCE_IDS_71 = new int[] {2130968646, 2130968647, 2130968648, 2130968649};
    /**
     * Six consecutive values, so element i equals 2130969313 plus i for i from 0 to 5. For
     * example, position 5 holds 2130969318.
     */
    public static final int[] RESOURCE_IDS_72 = new int[] {
        2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318
    };
    public static final int[] RESOURCE_IDS_73 = new int[] {
        16843296, 16843916, 2130969633, 2130969634, 2130969635, 2130969636
    };
    public static final int[] RESOURCE_IDS_74 = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968894,
        2130969000, 2130969134, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969559,
        2130969579, 2130969587, 2130969677, 2130969678, 2130969833
    };
    public static final int[] RESOURCE_IDS_75 = new int[] {2130968747, 2130969576, 2130969639};
    public static final int[] RESOURCE_IDS_76 = new int[] {
        16843277, 2130968955, 2130968956, 2130968957, 2130968958, 2130969481, 2130969541, 2130969912,
        2130969913, 2130969914
    };
    public static final int[] RESOURCE_IDS_77 = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130969168, 2130969180, 2130969181, 2130969188,
        2130969189, 2130969193
    };
    public static final int[] RESOURCE_IDS_78 = new int[] {
        16843237, 2130968726, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754, 2130969559,
        2130969579, 2130969587, 2130969667, 2130969677, 2130969678
    };
    public static final int[] RESOURCE_IDS_79 = new int[] {
        16843015, 2130968704, 2130968706, 2130968708, 2130968709, 2130968714, 2130968741, 2130968756,
        2130969016, 2130969022, 2130969878
    };
    public static final int[] RESOURCE_IDS_80 = new int[] {2130969668, 2130969669};
    public static final int[] RESOURCE_IDS_81 = new int[] {2130968970, 2130968972, 2130968973, 2130968975, 2130969203};
    public static final int[] RESOURCE_IDS_82 = new int[] {2130968714, 2130969878};
    /**
     * This pair occurs inside many longer arrays at different places. It is at positions 20 and 21
     * of RESOURCE_IDS_24 and at positions 8 and 9 of RESOURCE_IDS_118, and RESOURCE_IDS_98 holds
     * only 2130969579, at position 4.
     */
    public static final int[] RESOURCE_IDS_83 = new int[] {2130969579, 2130969587};
    public static final int[] RESOURCE_IDS_84 = new int[] {
        2130969800, 2130969801, 2130969802, 2130969851, 2130969852, 2130969853
    };
    /**
     * Differs from RESOURCE_IDS_86 only at position 0, which is 16843958 here and 16842804 there.
     * Positions 1 and 2 read the same values from both arrays.
     */
    public static final int[] RESOURCE_IDS_85 = new int[] {16843958, 16844159, 2130969284};
    public static final int[] RESOURCE_IDS_86 = new int[] {16842804, 16844159, 2130969284};
    public static final int[] RESOURCE_IDS_87 = new int[] {2130968799, 2130969196};
    public static final int[] RESOURCE_IDS_88 = new int[] {2130969304, 2130969306, 2130969475, 2130969686, 2130969819};
    public static final int[] RESOURCE_IDS_89 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Contains all of RESOURCE_IDS_89 except 16843232, with more values mixed in. So 16843156 is
     * at position 2 in RESOURCE_IDS_89 but at position 4 here, after the extra 16842754 and
     * 16843014.
     */
    public static final int[] RESOURCE_IDS_90 = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968621, 2130968871,
        2130969140, 2130969141, 2130969483, 2130969625, 2130969841
    };
    public static final int[] RESOURCE_IDS_91 = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969530, 2130969679
    };
    /**
     * Six consecutive values, so element i equals 2130969374 plus i for i from 0 to 5.
     */
    public static final int[] RESOURCE_IDS_92 = new int[] {
        2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379
    };
    public static final int[] RESOURCE_IDS_93 = new int[] {
        2130968624, 2130968625, 2130968980, 2130969419, 2130969421, 2130969509, 2130969534, 2130969535,
        2130969536, 2130969860
    };
    public static final int[] RESOURCE_IDS_94 = new int[] {2130969485, 2130969488};
    public static final int[] RESOURCE_IDS_95 = new int[] {
        2130968629, 2130968943, 2130969209, 2130969380, 2130969420, 2130969629
    };
    public static final int[] RESOURCE_IDS_96 = new int[] {2130968959, 2130969210};
    public static final int[] RESOURCE_IDS_97 = new int[] {2130969728, 2130969729, 2130969730};
    public static final int[] RESOURCE_IDS_98 = new int[] {16843093, 16843097, 16843173, 2130969309, 2130969579};
    public static final int[] RESOURCE_IDS_99 = new int[] {
        2130968653, 2130969000, 2130969166, 2130969167, 2130969172, 2130969173, 2130969177, 2130969178,
        2130969179, 2130969191, 2130969192, 2130969193, 2130969201, 2130969365
    };
    public static final int[] RESOURCE_IDS_100 = new int[] {2130969115, 2130969175, 2130969367, 2130969494, 2130969500};
    public static final int[] RESOURCE_IDS_101 = new int[] {
        16842931, 16842964, 16842973, 16843039, 2130968682, 2130968972, 2130968973, 2130968991,
        2130969000, 2130969115, 2130969167, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174,
        2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
        2130969190, 2130969193, 2130969194, 2130969365, 2130969579, 2130969587, 2130969680, 2130969681,
        2130969682, 2130969683, 2130969842
    };
    public static final int[] RESOURCE_IDS_102 = new int[] {2130968796, 2130969727};
    public static final int[] RESOURCE_IDS_103 = new int[] {
        2130968635, 2130968977, 2130968978, 2130968979, 2130969283, 2130969355, 2130969362, 2130969425,
        2130969479, 2130969490, 2130969560, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655,
        2130969843, 2130969844, 2130969845
    };
    public static final int[] RESOURCE_IDS_104 = new int[] {16843126, 16843465, 2130969491};
    public static final int[] RESOURCE_IDS_105 = new int[] {2130969664};
    public static final int[] RESOURCE_IDS_106 = new int[] {16842972, 16843551, 2130969251, 2130969420, 2130969889};
    public static final int[] RESOURCE_IDS_107 = new int[] {2130969341};
    public static final int[] RESOURCE_IDS_108 = new int[] {2130969371, 2130969880};
    public static final int[] RESOURCE_IDS_109 = new int[] {2130969493, 2130969499};
    public static final int[] RESOURCE_IDS_110 = new int[] {
        16842948, 16842987, 16842993, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
        2130969211, 2130969558, 2130969645, 2130969657
    };
    public static final int[] RESOURCE_IDS_111 = new int[] {2130969161};
    public static final int[] RESOURCE_IDS_112 = new int[] {2130968672};
    public static final int[] RESOURCE_IDS_113 = new int[] {
        16842970, 16843039, 16843296, 16843364, 2130968801, 2130968862, 2130968960, 2130969110,
        2130969142, 2130969208, 2130969537, 2130969538, 2130969570, 2130969571, 2130969684, 2130969693,
        2130969890
    };
    /**
     * Ten entries, with a gap in the values after position 4. Positions 0 to 4 hold 2130968889 to
     * 2130968893, then position 5 jumps to 2130968896. So element i equals 2130968889 plus i only
     * up to i equals 4, and 2130968891 plus i after that.
     */
    public static final int[] RESOURCE_IDS_114 = new int[] {
        2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968896, 2130968897, 2130968898,
        2130968899, 2130968900
    };
    public static final int[] RESOURCE_IDS_115 = new int[] {
        2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130969579,
        2130969587, 2130969677, 2130969678
    };
    public static final int[] RESOURCE_IDS_116 = new int[] {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969112, 2130969113, 2130969199, 2130969200,
        2130969798, 2130969799, 2130969803, 2130969804, 2130969805, 2130969809, 2130969810, 2130969811,
        2130969815, 2130969847, 2130969848, 2130969849, 2130969854
    };
    public static final int[] RESOURCE_IDS_117 = new int[] {2130969642, 2130969643, 2130969644};
    public static final int[] RESOURCE_IDS_118 = new int[] {
        16843039, 2130968612, 2130968626, 2130968650, 2130968653, 2130968654, 2130969000, 2130969356,
        2130969579, 2130969587
    };
    public static final int[] RESOURCE_IDS_119 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969524};
    public static final int[] RESOURCE_IDS_120 = new int[] {16842960, 2130968869};
    public static final int[] RESOURCE_IDS_121 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] RESOURCE_IDS_122 = new int[] {16843161};
    public static final int[] RESOURCE_IDS_123 = new int[] {2130968961};
    public static final int[] RESOURCE_IDS_124 = new int[] {
        16843044, 16843045, 16843074, 2130969630, 2130969650, 2130969695, 2130969696, 2130969698,
        2130969806, 2130969807, 2130969808, 2130969846, 2130969856, 2130969857
    };
    /**
     * Holds only 2130969878, which is also the last entry of RESOURCE_IDS_79, at position 10, and
     * of RESOURCE_IDS_82, at position 1.
     */
    public static final int[] RESOURCE_IDS_125 = new int[] {2130969878};
    public static final int[] RESOURCE_IDS_126 = new int[] {16842754, 16842994, 16843087};
    /**
     * Twenty-six entries. From position 0 to position 21, element i equals 2130969699 plus i, so
     * position 21 holds 2130969720. The values then skip one: position 22 holds 2130969722 and
     * position 23 holds 2130969724, so the offset rule no longer holds beyond position 21.
     */
    public static final int[] RESOURCE_IDS_127 = new int[] {
        2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706,
        2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
        2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969722, 2130969724,
        2130969725, 2130969726
    };
    public static final int[] RESOURCE_IDS_128 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969093, 2130969103, 2130969731, 2130969786
    };
    public static final int[] RESOURCE_IDS_129 = new int[] {2130969781};
    public static final int[] RESOURCE_IDS_130 = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968687, 2130968688,
        2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696,
        2130968697, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130969007,
        2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969017, 2130969018, 2130969019,
        2130969020, 2130969021, 2130969023, 2130969024, 2130969027, 2130969117, 2130969118, 2130969119,
        2130969120, 2130969125, 2130969126, 2130969127, 2130969128, 2130969504, 2130969505, 2130969506,
        2130969507, 2130969508, 2130969517, 2130969518, 2130969519, 2130969527, 2130969528, 2130969529,
        2130969579, 2130969587, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969690,
        2130969691, 2130969692
    };
    public static final int[] RESOURCE_IDS_131 = new int[] {16842804, 2130969013, 2130969014};
    public static final int[] RESOURCE_IDS_132 = new int[] {
        16842927, 16843072, 2130968705, 2130968809, 2130968810, 2130968872, 2130968873, 2130968874,
        2130968875, 2130968876, 2130968877, 2130969303, 2130969305, 2130969357, 2130969365, 2130969473,
        2130969474, 2130969524, 2130969685, 2130969687, 2130969688, 2130969818, 2130969822, 2130969823,
        2130969824, 2130969825, 2130969826, 2130969827, 2130969829, 2130969830
    };
    public static final int[] RESOURCE_IDS_133 = new int[] {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653
    };
    /**
     * Twelve entries. Positions 0 to 8 hold the consecutive values 16843552 to 16843560, so
     * element i equals 16843552 plus i there. Position 9 holds 16843770, position 10 holds
     * 16843840 and position 11 holds 2130969858. RESOURCE_IDS_61 has the same run but starts one
     * lower, at 16843551.
     */
    public static final int[] RESOURCE_IDS_134 = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130969858
    };
    public static final int[] RESOURCE_IDS_135 = new int[] {
        16842960, 2130968643, 2130968865, 2130968866, 2130968995, 2130969210, 2130969417, 2130969509,
        2130969658, 2130969859, 2130969861
    };
    public static final int[] RESOURCE_IDS_136 = new int[] {2130968869, 2130969553, 2130969554, 2130969555, 2130969556};
    public static final int[] RESOURCE_IDS_137 = new int[] {16842752, 16842970, 2130969495, 2130969498, 2130969796};
    /**
     * All three values also open RESOURCE_IDS_74, but not side by side. 16842964 is at position 0
     * there, while 2130968653 and 2130968654 sit at positions 6 and 7.
     */
    public static final int[] RESOURCE_IDS_138 = new int[] {16842964, 2130968653, 2130968654};
    /**
     * Holds only 16842948, the value at position 0 of RESOURCE_IDS_38, RESOURCE_IDS_39,
     * RESOURCE_IDS_66 and RESOURCE_IDS_110, and at position 1 of RESOURCE_IDS_67.
     */
    public static final int[] RESOURCE_IDS_139 = new int[] {16842948};
    /**
     * The last array in the class, with three entries. Its middle value, 16842994, is also
     * position 0 of RESOURCE_IDS_7 and position 1 of RESOURCE_IDS_126, and its first value,
     * 16842960, appears in many of the arrays above.
     */
    public static final int[] RESOURCE_IDS_140 = new int[] {16842960, 16842994, 16842995};
}
