# QQ lite undone: stops QQ and turns its blocked cache folders back into folders
am force-stop com.tencent.mobileqq
for dir in /data/data/com.tencent.mobileqq/cache /data/data/com.tencent.mobileqq/app_tbs /sdcard/tencent/MobileQQ/diskcache /sdcard/tencent/MobileQQ/thumb /sdcard/tencent/MobileQQ/qbiz
do
	rm -f $dir
	mkdir $dir
done
