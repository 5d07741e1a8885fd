package com.baidu.mapapi.search.poi;

/**
 * The stand-in search server's data: name, address, city, latitude, longitude, uid. It holds
 * the directory's addresses and a few parks, underground car parks and hospitals in central
 * Tianjin, some near each other and some farther apart.
 */
final class PoiTable {

	static final String[] ROWS = {
		"天津市河西区中心医院,河西区友谊路12号,天津,39.1100,117.2150,tj0001",
		"天津市南开区人民医院,南开区鞍山西道66号,天津,39.1350,117.1700,tj0002",
		"和平区公安分局,和平区南京路88号,天津,39.1290,117.2020,tj0003",
		"河东区政务服务中心,河东区十一经路20号,天津,39.1250,117.2300,tj0004",
		"和平区第一中学,和平区西康路40号,天津,39.1180,117.1900,tj0005",
		"南开区实验学校,南开区白堤路15号,天津,39.1220,117.1600,tj0006",
		"中心公园,和平区赤峰道中心公园,天津,39.1335,117.2060,tj0101",
		"水上公园,南开区水上公园北道,天津,39.0950,117.1650,tj0102",
		"滨江道地下停车场,和平区滨江道地下一层,天津,39.1310,117.2080,tj0201",
		"小白楼地下停车场,和平区小白楼地下二层,天津,39.1200,117.2150,tj0202",
		"和平医院,和平区营口道30号,天津,39.1320,117.2000,tj0301",
		"塘沽医院,滨海新区解放路1号,天津,39.0200,117.6500,tj0302",
	};

	private PoiTable() {
	}
}
