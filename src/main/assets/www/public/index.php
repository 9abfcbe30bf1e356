<?php
// The server's start page: put your site in this directory (the document root).
?>
<!DOCTYPE html>
<html>
<head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width, initial-scale=1">
    <title>PHP Server</title>
</head>
<body>
    <h1>PHP Server</h1>
    <p>PHP <?= htmlspecialchars(PHP_VERSION) ?> is running on <?= htmlspecialchars($_SERVER['HTTP_HOST'] ?? 'this device') ?>.</p>
    <p>Document root: <?= htmlspecialchars(__DIR__) ?></p>
    <p><a href="?info">PHP information</a></p>
    <?php if (isset($_GET['info'])) { phpinfo(); } ?>
</body>
</html>
