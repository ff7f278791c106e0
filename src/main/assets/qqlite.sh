# QQ lite: stops QQ and blocks its bulky cache folders by turning each into a file
am force-stop com.tencent.mobileqq
for dir in /data/data/com.tencent.mobileqq/cache /data/data/com.tencent.mobileqq/app_tbs /sdcard/tencent/MobileQQ/diskcache /sdcard/tencent/MobileQQ/thumb /sdcard/tencent/MobileQQ/qbiz
do
	rm -rf $dir
	touch $dir
done
