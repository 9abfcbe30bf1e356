<!DOCTYPE html>
<html>
<head><title>PHP Server</title></head>
<body>
<h1>PHP Server</h1>
<p>PHP <?= PHP_VERSION ?> is running. Put your site in this directory (the document root).</p>
</body>
</html>
